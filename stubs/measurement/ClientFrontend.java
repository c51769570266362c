package measurement;

// Stand-in for the measurement library's app-facing entry that runs work on the host.
public final class ClientFrontend {

    public final MeasurementHost host;

    public ClientFrontend(MeasurementHost host) {
        this.host = host;
    }

    public void checkThread() {
        host.checkThread();
    }

    public void checkReady() {
        if (!host.isStarted()) {
            throw new IllegalStateException("Measurement is not started");
        }
    }
}
