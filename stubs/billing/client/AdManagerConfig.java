package billing.client;

import android.content.Context;

// Stand-in for Play Billing's client builder: collects the settings and builds an AdManager.
public final class AdManagerConfig {

    public final Context context;
    public final Object helper;
    public final Object request;

    AdManagerConfig(Builder builder) {
        this.context = builder.context;
        this.helper = builder.helper;
        this.request = builder.request;
    }

    public static final class Builder {
        public final Context context;
        /** The purchase updates helper. */
        public Object helper;
        /** The pending purchases request. */
        public Object request;

        public Builder(Context context) {
            this.context = context;
        }

        public AdManager build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (request == null) {
                throw new IllegalArgumentException("Pending purchases request must be set.");
            }
            return new AdManager(new AdManagerConfig(this));
        }
    }
}
