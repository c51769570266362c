package relay;

import android.os.Bundle;

// Stand-in for the measurement library's relay that hands bundles on to a receiver.
public final class BundleRelay {

    public final Receiver receiver;

    public BundleRelay(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void deliver(Bundle bundle);
    }
}
