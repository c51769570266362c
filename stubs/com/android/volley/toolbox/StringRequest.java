package com.android.volley.toolbox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

// Stand-in for Volley's string request: method, URL, optional body and the two listeners.
public abstract class StringRequest {

    /**
     * Volley's Request.Method uses int codes, not method names.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";

    public final String method;
    public final String url;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;
    /** Whether the answer may come from an HTTP cache. */
    public boolean shouldCache = true;
    /** Whether server errors (5xx) are retried like timeouts. */
    public boolean shouldRetryServerErrors;
    /** Retry policy: timeout per attempt and the retries left. */
    public DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500);

    protected StringRequest(String method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The body sent with the request, or null for none. */
    public byte[] getBody() {
        return null;
    }
}
