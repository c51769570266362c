package j4;

import java.io.IOException;

// Stand-in for Volley's ServerError: an answer with a status other than 2xx.
public final class HttpError extends IOException {

    public final int status;

    public HttpError(int status) {
        super("HTTP " + status);
        this.status = status;
    }
}
