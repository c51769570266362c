package measurement;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the measurement library's link to its remote service: the service once connected,
// work waiting for it, and the conditional properties set through it.
public final class ServiceConnector {

    public final MeasurementHost host;
    public MeasurementService service;
    public final List<ConditionalProperty> properties = new ArrayList<>();
    public final List<Runnable> pending = new ArrayList<>();
    /** elapsedRealtime of the last service call; 0 before any. */
    public long lastServiceCall;

    public ServiceConnector(MeasurementHost host) {
        this.host = host;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void checkThread() {
        host.checkThread();
    }

    public void setConditionalProperty(ConditionalProperty property) {
        checkThread();
        properties.add(property);
    }

    /** Runs the work now when connected, else when the service connects. */
    public void whenConnected(Runnable work) {
        checkThread();
        if (isConnected()) {
            work.run();
        } else {
            pending.add(work);
        }
    }

    public void afterServiceCall() {
        lastServiceCall = SystemClock.elapsedRealtime();
    }

    public void runPending() {
        List<Runnable> work = new ArrayList<>(pending);
        pending.clear();
        for (Runnable runnable : work) {
            runnable.run();
        }
    }
}
