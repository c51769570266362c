package requests;

// Stand-in for Play Billing's pending purchases parameters, handed to AdManagerConfig.Builder.
public final class RequestBuilder {
}
