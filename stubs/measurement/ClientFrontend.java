package measurement;

// Stand-in for the measurement library's app-facing entry that runs work on the host.
public final class ClientFrontend {

    public final Object host;

    public ClientFrontend(MeasurementHost host) {
        this.host = host;
    }

    public void checkThread() {
        ((MeasurementHost) host).checkThread();
    }

    public void checkReady() {
        if (!((MeasurementHost) host).isStarted()) {
            throw new IllegalStateException("Measurement is not started");
        }
    }
}
