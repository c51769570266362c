package measurement;

// Stand-in for the measurement library's request to its service, naming the app it is for.
public final class ServiceRequest {

    public final String appId;

    public ServiceRequest(String appId) {
        this.appId = appId;
    }
}
