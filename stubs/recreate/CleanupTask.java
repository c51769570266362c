/*
 * Each run unregisters the held callbacks from the application.
 */
package recreate;

import android.app.Application;

/** Stand-in for androidx's recreator step that unregisters its lifecycle callbacks. */
public final class CleanupTask implements Runnable {
    public final Application application;
    public final RecreateHelper.Callbacks callbacks;

    public CleanupTask(Application application, RecreateHelper.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
