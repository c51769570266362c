package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

import app.player.AudioFormatInfo;

/**
 * Stand-in for media3's audio-output receiver: a broadcast receiver (registered by
 * NotificationBuilders for output plug broadcasts) that tells its listener when the audio output
 * changes, by broadcast or by a new routed device. Its nested types are the audio sink's track
 * source, listener and routing state.
 */
public class AudioSupport extends BroadcastReceiver {

    /** Told when the audio output changes; every method has a default body. */
    public interface Listener {
        default void onAudioOutputChanged(AudioSupport support) {}
    }

    /** Builds the platform AudioTrack for a format, attributes and session. */
    public interface AudioTrackSource {
        AudioTrack createAudioTrack(AudioFormatInfo info, androidx.media3.common.AudioAttributes attributes, int sessionId, Context context);
    }

    /** Routing state of one track: changes reach the receiver while a listener is set. */
    public static final class RoutingState {
        public volatile Listener listener;
        public final AudioSupport receiver;

        public RoutingState(AudioSupport receiver, Listener listener) {
            this.receiver = receiver;
            this.listener = listener;
        }
    }

    public final Context context;
    public final Listener listener;
    public AudioDeviceInfo routedDevice;

    public AudioSupport(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A device other than the current one becomes the output and the listener is told. */
    public void setRoutedDevice(AudioDeviceInfo device) {
        if (device.equals(routedDevice)) return;
        routedDevice = device;
        listener.onAudioOutputChanged(this);
    }

    /**
     * Every later broadcast tells the listener here, while media3's receiver first compares the
     * new audio capabilities and stays quiet when they are unchanged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registering is the current state, not a change.
        if (!isInitialStickyBroadcast()) listener.onAudioOutputChanged(this);
    }
}
