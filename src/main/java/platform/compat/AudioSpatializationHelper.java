package platform.compat;

import android.media.AudioAttributes;

public final class AudioSpatializationHelper {

    public static void setSpatializationBehavior(AudioAttributes.Builder builder) {
        // Behaviour 0 is SPATIALIZATION_BEHAVIOR_AUTO.
        builder.setSpatializationBehavior(0);
    }

}
