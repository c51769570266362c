package config;

import com.google.android.gms.internal.ads.nn;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Mobile Ads configuration holding the flag values.
public final class OverlayConfig {

    public static final OverlayConfig instance = new OverlayConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final Map<nn, Object> values = new HashMap<>();

        /** The flag's value, or its default when unset. */
        public synchronized Object a(nn flag) {
            return values.containsKey(flag) ? values.get(flag) : flag.defaultValue;
        }
    }
}
