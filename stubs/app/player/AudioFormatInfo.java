package app.player;

/** Stand-in for media3's audio track config: the output format a track is built for (sizes in bytes). */
public final class AudioFormatInfo {
    public final int encoding;
    public final int sampleRate;
    public final int channelMask;
    public final boolean tunneling;
    public final boolean offload;
    public final int bufferSize;

    public AudioFormatInfo(int encoding, int sampleRate, int channelMask, boolean tunneling, boolean offload, int bufferSize) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
        this.tunneling = tunneling;
        this.offload = offload;
        this.bufferSize = bufferSize;
    }
}
