package measurement;

// Stand-in for the measurement library's service connection callback state.
public final class ConnectionHandler {

    public final ServiceConnector connector;
    /** True while a connection attempt is under way. */
    public boolean connecting;

    public ConnectionHandler(ServiceConnector connector) {
        this.connector = connector;
    }
}
