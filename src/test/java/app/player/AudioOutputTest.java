/*
 * Tests two audio output helpers. One test checks that routing changes reach an AudioSupport only
 * under the right conditions. The other checks that AudioTrackFactory builds tracks from a format
 * and attributes.
 */
package app.player;

import static android.media.AudioAttributes.*;
import static org.junit.Assert.*;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;

import billing.AudioSupport;

import androidx.media3.common.AudioAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {

    /**
     * A stub AudioRouting whose only meaningful answer is the routed device passed in; its other
     * methods do nothing.
     */
    private static AudioRouting routedTo(AudioDeviceInfo device) {
        return new AudioRouting() {
            public boolean setPreferredDevice(AudioDeviceInfo d) { return false; }
            public AudioDeviceInfo getPreferredDevice() { return null; }
            public AudioDeviceInfo getRoutedDevice() { return device; }
            public void addOnRoutingChangedListener(OnRoutingChangedListener l, Handler h) {}
            public void removeOnRoutingChangedListener(OnRoutingChangedListener l) {}
        };
    }

    @Test
    public void routingChangesReachTheReceiverOnlyWithListenerAndDevice() {
        AudioSupport receiver = new AudioSupport(RuntimeEnvironment.getApplication(), new NoOpListener());
        AudioSupport.RoutingState state = new AudioSupport.RoutingState(receiver, new NoOpListener());
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // With a listener in the state and a non-null device, the receiver takes the new device.
        new RoutingListener(state).onRoutingChanged(routedTo(speaker));
        assertSame(speaker, receiver.routedDevice);
        // A null routed device changes nothing.
        new RoutingListener(state).onRoutingChanged(routedTo(null));
        assertSame("a null device keeps the previous one", speaker, receiver.routedDevice);
        // Once the state has no listener, even a real new device is ignored, so the speaker stays.
        state.listener = null;
        new RoutingListener(state).onRoutingChanged(routedTo(AudioDeviceInfoBuilder.newBuilder().build()));
        assertSame(speaker, receiver.routedDevice);
    }

    @Test
    public void factoryBuildsTheTrackForTheGivenFormatAndAttributes() {
        // The arguments are content type, flags and usage; the first track must keep the alarm
        // usage.
        AudioAttributes alarm = new AudioAttributes(CONTENT_TYPE_MUSIC, 0, USAGE_ALARM);
        // A request for 22050 Hz with a stereo mask must come back as that rate and two channels.
        AudioTrack track = new AudioTrackFactory().createAudioTrack(new AudioFormatInfo(AudioFormat.ENCODING_PCM_16BIT,
                22050, AudioFormat.CHANNEL_OUT_STEREO, false, false, 8192), alarm, 0, RuntimeEnvironment.getApplication());
        assertEquals(22050, track.getSampleRate());
        assertEquals(2, track.getChannelCount());
        assertEquals(USAGE_ALARM, track.getAudioAttributes().getUsage());
        // With the first flag true and a null context, the track gets media usage and the hardware
        // sync flag instead of the alarm attributes.
        AudioTrack tunneled = new AudioTrackFactory().createAudioTrack(new AudioFormatInfo(AudioFormat.ENCODING_PCM_16BIT,
                48000, AudioFormat.CHANNEL_OUT_MONO, true, false, 4096), alarm, 0, null);
        assertEquals("tunneling ignores the given attributes", USAGE_MEDIA, tunneled.getAudioAttributes().getUsage());
        // The mask checks that one flag bit while allowing other flags to be set.
        assertEquals(FLAG_HW_AV_SYNC, tunneled.getAudioAttributes().getFlags() & FLAG_HW_AV_SYNC);
    }
}
