package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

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
public final class RequestQueue {

    /** The network dispatcher; start() starts it. */
    public final Dispatcher dispatcher = new Dispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Dispatcher {
        ExecutorService executor;

        public synchronized void start() {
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

    public void add(final StringRequest request) {
        // Volley sends nothing until start() is called, while this stub starts itself on the first
        // add.
        dispatcher.start();
        dispatcher.executor.execute(() -> {
            try {
                final String body = perform(request);
                mainHandler.post(() -> request.listener.onResponse(body));
            } catch (final IOException error) {
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }

    private static String perform(StringRequest request) throws IOException {
        while (true) {
            try {
                return send(request);
            } catch (SocketTimeoutException timeout) {
                if (!request.retryPolicy.retry()) {
                    throw timeout;
                }
            } catch (ServerError error) {
                if (error.status < 500 || !request.shouldRetryServerErrors || !request.retryPolicy.retry()) {
                    throw error;
                }
            }
        }
    }

    private static String send(StringRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.retryPolicy.timeoutMs);
            connection.setReadTimeout(request.retryPolicy.timeoutMs);
            connection.setUseCaches(request.shouldCache);
            connection.setRequestMethod(request.method);
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // Volley's StringRequest defaults to a form-encoded content type.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new ServerError(status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                // This is always UTF-8 here, while Volley uses the Content-Type charset, or
                // ISO-8859-1 if there is none.
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
