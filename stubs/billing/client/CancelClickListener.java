package billing.client;

// Stand-in for the cancellation hook Play Billing passes along with a service call; ServiceCallable
// accepts it and does not call it.
public interface CancelClickListener {
}
