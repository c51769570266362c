package androidx.media3.common;

/**
 * Stand-in for media3's audio attributes: content type, flags and usage, with the platform
 * AudioAttributes built from them on first use.
 */
public final class AudioAttributes {
    public final int contentType;
    public final int flags;
    public final int usage;
    private AudioAttributesV21 audioAttributesV21;

    public AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public AudioAttributesV21 getAudioAttributesV21() {
        if (audioAttributesV21 == null) {
            // Sets only content type, flags and usage; media3 also applies capture policy and
            // spatialization on newer APIs.
            audioAttributesV21 = new AudioAttributesV21(new android.media.AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setFlags(flags)
                    .setUsage(usage)
                    .build());
        }
        return audioAttributesV21;
    }

    public static final class AudioAttributesV21 {
        public final android.media.AudioAttributes audioAttributes;

        AudioAttributesV21(android.media.AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }
}
