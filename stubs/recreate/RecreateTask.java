package recreate;

/** Stand-in for androidx's recreator step that tells the callbacks the client token recreated. */
public final class RecreateTask implements Runnable {
    public final RecreateHelper.Callbacks callbacks;
    public final Object token;

    public RecreateTask(RecreateHelper.Callbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
