package j4;

import com.google.android.gms.internal.ads.eb;

// Stand-in for Volley's string request: method, URL, optional body and the two listeners.
public abstract class Request {

    public static final String GET = "GET";
    public static final String POST = "POST";

    public final String method;
    public final String url;
    public final ResponseListener listener;
    public final ResponseErrorListener errorListener;
    /** Whether the answer may come from an HTTP cache. */
    public boolean B = true;
    /** Whether server errors (5xx) are retried like timeouts. */
    public boolean D;
    /** Retry policy: timeout per attempt and the retries left. */
    public eb E = new eb(2500);

    protected Request(String method, String url, ResponseListener listener, ResponseErrorListener errorListener) {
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
