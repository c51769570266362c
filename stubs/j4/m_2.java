package j4;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Stand-in for Volley's RequestQueue: sends each request over HTTP with java.net on a network
// thread and hands the answer to the request's listeners on the main thread.
public final class m_2 {

    /** The network dispatcher; a() starts it. */
    public final Dispatcher e = new Dispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Dispatcher {
        ExecutorService executor;

        public synchronized void a() {
            if (executor == null) {
                // One network thread, ended after 30 s without requests.
                executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                    Thread thread = new Thread(r, "sync-network");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
    }

    public void a(final Request request) {
        e.a();
        e.executor.execute(() -> {
            try {
                final String body = perform(request);
                mainHandler.post(() -> request.listener.onResponse(body));
            } catch (final IOException error) {
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }

    private static String perform(Request request) throws IOException {
        while (true) {
            try {
                return send(request);
            } catch (SocketTimeoutException timeout) {
                if (!request.E.retry()) {
                    throw timeout;
                }
            } catch (HttpError error) {
                if (error.status < 500 || !request.D || !request.E.retry()) {
                    throw error;
                }
            }
        }
    }

    private static String send(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.E.timeoutMs);
            connection.setReadTimeout(request.E.timeoutMs);
            connection.setUseCaches(request.B);
            connection.setRequestMethod(request.method);
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new HttpError(status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
