/*
 * Tells an AudioAttributes builder that its audio content is not already spatialized.
 */
package platform.compat;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {

    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

}
