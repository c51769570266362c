package billing.client;

import android.content.Context;

// Stand-in for Play Billing's client builder: collects the settings and builds an AdManager.
public final class AdManagerConfig {

    public final Context context;

    AdManagerConfig(Builder builder) {
        this.context = builder.context;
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
            // Unlike Play Billing's builder, this build() never throws when settings are missing.
            return new AdManager(new AdManagerConfig(this));
        }
    }
}
