package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

// Stand-in for Volley's newRequestQueue: a queue sending requests with java.net.
public final class Volley {

    private Volley() {
    }

    /**
     * The context is ignored, while Volley puts its disk cache under it.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
