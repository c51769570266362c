/*
 * Calls platform builders without keeping the results: one creates a TracingConfig builder, the
 * other builds PrecomputedText parameters and discards them.
 */
package platform.compat;

import android.text.PrecomputedText;
import android.webkit.TracingConfig;

public final class TracingHelper {

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
