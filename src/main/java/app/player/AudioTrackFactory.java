/*
 * Builds a streaming AudioTrack from a format description, a media3 attributes holder, an audio
 * session id and an optional context. Sample rate, channel mask, encoding and buffer size come
 * straight from info. Attributes come from the supplied holder, or from a fixed
 * movie/hardware-sync set when tunneling is on. Offload and context are applied only on platform
 * versions whose builder has those methods.
 */
package app.player;

import billing.AudioSupport;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

public final class AudioTrackFactory implements AudioSupport.AudioTrackSource {

    @Override
    public final AudioTrack createAudioTrack(AudioFormatInfo info, androidx.media3.common.AudioAttributes audioAttributes, int sessionId, Context context) {
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(info.sampleRate)
                .setChannelMask(info.channelMask)
                .setEncoding(info.encoding)
                .build();

        // Tunneling forces hardware A/V sync attributes and ignores the attributes supplied by
        // audioAttributes.
        AudioAttributes attributes = info.tunneling ?
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .setFlags(AudioAttributes.FLAG_HW_AV_SYNC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build() : audioAttributes.getAudioAttributesV21().audioAttributes;

        // MODE_STREAM means audio is written continuously after build rather than loaded once;
        // bufferSize is the track's internal buffer in bytes.
        AudioTrack.Builder builder = new AudioTrack.Builder()
                .setAudioAttributes(attributes)
                .setAudioFormat(format)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(info.bufferSize)
                .setSessionId(sessionId);

        // setOffloadedPlayback exists from API 29 (Q), and the call is routed through AudioCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AudioCompat.setOffloadedPlayback(builder, info.offload);
        }
        // A null context is skipped, so the track is built without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context != null) {
            PrivacyCompat.setContext(builder, context);
        }
        return builder.build();
    }
}
