package actions;

import dispatch.Dispatcher;

/** Stand-in for a library's dispatcher task. Kind 3, the one the app uses, drains the dispatcher. */
public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 3) throw new IllegalArgumentException("kind " + kind);
        ((Dispatcher) target).drain();
    }
}
