package media;

import android.media.AudioAttributes;

/**
 * Stand-in for media3's audio attributes: content type, flags and usage, with the platform
 * AudioAttributes built from them on first use.
 */
public final class MediaSourceSet {
    public final int contentType;
    public final int flags;
    public final int usage;
    private Platform platform;

    public MediaSourceSet(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public Platform platform() {
        if (platform == null) {
            platform = new Platform(new AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setFlags(flags)
                    .setUsage(usage)
                    .build());
        }
        return platform;
    }

    public static final class Platform {
        public final AudioAttributes attributes;

        Platform(AudioAttributes attributes) {
            this.attributes = attributes;
        }
    }
}
