/*
 * Fetches the audio service through the application context.
 */
package audiosession;

import android.content.Context;
import android.media.AudioManager;

/** Stand-in for media3's audio manager access. */
public final class AudioSessionSource {
    private AudioSessionSource() {}

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
