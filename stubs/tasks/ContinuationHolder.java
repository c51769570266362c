package tasks;

// Stand-in for the Play services tasks' pending continuation or completion listener: handler is
// the continuation (or the lock for a listener) and delegate the task to complete (or the listener).
public final class ContinuationHolder {

    public final Object handler;
    public final Object delegate;

    public ContinuationHolder(Object handler, Object delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }
}
