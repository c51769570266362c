/*
 * Wrappers for newer platform APIs: the ad-services measurement DeletionRequest builder and
 * AudioTrack.Builder.setContext.
 */
package app.player;

import android.adservices.measurement.DeletionRequest;
import android.content.Context;
import android.media.AudioTrack;

public final class PrivacyCompat {

    public static void newDeletionRequestBuilder() {
        // The builder is created and immediately discarded.
        new DeletionRequest.Builder();
    }

    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
