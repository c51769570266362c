/*
 * Serves one HTTP context on localhost only. A key that is not exactly seven ASCII letters or
 * digits gets 400, and a method other than GET or POST gets 405. A POST to a key already stored
 * replaces the earlier body. Empty replies are sent without a body.
 */
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

// Stand-in for the sync server behind export and import: keeps each exported body under its key
// (POST /sync/KEY) and returns it (GET /sync/KEY), 404 for an unknown key. Data stay in memory.
// Start: java -cp target/classes syncserver.SyncServer [port]   (default 8765)
public final class SyncServer {

    private static final Pattern KEY = Pattern.compile("[0-9A-Za-z]{7}");

    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final HttpServer server;

    private SyncServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/sync/", this::handle);
        server.start();
    }

    /** Starts a server on the given port (0 picks a free one). */
    public static SyncServer start(int port) throws IOException {
        return new SyncServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring("/sync/".length());
            if (!KEY.matcher(key).matches()) {
                reply(exchange, 400, new byte[0]);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                store.put(key, readBody(exchange.getRequestBody()));
                reply(exchange, 200, new byte[0]);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                byte[] data = store.get(key);
                reply(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
            } else {
                reply(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        SyncServer server = start(port);
        System.out.println("Sync server listening on http://localhost:" + server.port() + "/sync/");
    }
}
