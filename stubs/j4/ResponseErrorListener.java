package j4;

// Stand-in for Volley's Response.ErrorListener: gets the failure of a request (main thread).
public interface ResponseErrorListener {
    void onErrorResponse(Exception error);
}
