package com.android.volley;

// Stand-in for Volley's Response listeners.
public final class Response {

    private Response() {
    }

    /** Gets the body of a successful answer (main thread). */
    public interface Listener {
        void onResponse(String response);
    }

    /** Gets the failure of a request (main thread). */
    public interface ErrorListener {
        /**
         * Volley hands a VolleyError here.
         */
        void onErrorResponse(Exception error);
    }
}
