/*
 * Sets an AudioAttributes builder so its audio is spatialized automatically whenever the platform
 * can.
 */
package platform.compat;

import android.media.AudioAttributes;

public final class AudioSpatializationHelper {

    public static void setSpatializationBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

}
