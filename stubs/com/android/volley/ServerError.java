package com.android.volley;

import java.io.IOException;

// Stand-in for Volley's ServerError: an answer with a status other than 2xx.
public final class ServerError extends IOException {

    /**
     * Volley uses ClientError for 4xx answers.
     */
    public final int status;

    public ServerError(int status) {
        super("HTTP " + status);
        this.status = status;
    }
}
