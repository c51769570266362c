package j4;

// Stand-in for Volley's Response.Listener: gets the body of a successful answer (main thread).
public interface ResponseListener {
    void onResponse(String response);
}
