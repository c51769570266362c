package keys;

/** Stand-in for a library's audio setting keys, used as EnumMap keys. */
public enum AudioKey {
    ENCODING, SAMPLE_RATE, CHANNEL_COUNT
}
