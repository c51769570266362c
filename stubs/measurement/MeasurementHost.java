package measurement;

// Stand-in for the measurement library's root object holding its parts. Work must run on the
// thread that started it.
public final class MeasurementHost {

    public final Logger logger = new Logger();
    public final EventFactory eventFactory = new EventFactory();
    private final IdentityStore store = new IdentityStore();
    private final ServiceConnector connector = new ServiceConnector(this);
    public boolean enabled = true;
    private Thread worker;

    /** Starts the host on the calling thread, which becomes its worker thread. */
    public void start() {
        worker = Thread.currentThread();
    }

    public boolean isStarted() {
        return worker != null;
    }

    public void checkThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IdentityStore storage() {
        return store;
    }

    public ServiceConnector serviceConnector() {
        return connector;
    }

    public static void requireReady(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(EventFactory factory) {
        if (factory == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
