package androidx.media3.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for media3's track selection parameters: per-type track overrides, disabled track
 * types, and the preferred text language and role flags. buildUpon() starts a builder from these.
 */
public final class TrackSelectionParameters {
    public static final int TRACK_TYPE_TEXT = 3;

    public final Map<Integer, String> overrides;
    public final Set<Integer> disabledTypes;
    public final String preferredTextLanguage;
    public final int preferredTextRoleFlags;

    /**
     * equals is not overridden, so two instances with equal values are unequal here, unlike
     * media3, which compares the fields.
     */
    public TrackSelectionParameters(Map<Integer, String> overrides, Set<Integer> disabledTypes, String preferredTextLanguage, int preferredTextRoleFlags) {
        this.overrides = Collections.unmodifiableMap(new HashMap<>(overrides));
        this.disabledTypes = Collections.unmodifiableSet(new HashSet<>(disabledTypes));
        this.preferredTextLanguage = preferredTextLanguage;
        this.preferredTextRoleFlags = preferredTextRoleFlags;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Map<Integer, String> overrides;
        private final Set<Integer> disabledTypes;
        private String preferredTextLanguage;
        private int preferredTextRoleFlags;

        Builder(TrackSelectionParameters from) {
            overrides = new HashMap<>(from.overrides);
            disabledTypes = new HashSet<>(from.disabledTypes);
            preferredTextLanguage = from.preferredTextLanguage;
            preferredTextRoleFlags = from.preferredTextRoleFlags;
        }

        /** Clears the overrides of one track type. */
        public Builder clearOverridesOfType(int trackType) {
            overrides.remove(trackType);
            return this;
        }

        /** Drops the preferred text language. */
        public Builder clearPreferredTextLanguage() {
            preferredTextLanguage = null;
            return this;
        }

        /** Drops the preferred text role flags. */
        public Builder clearPreferredTextRoleFlags() {
            preferredTextRoleFlags = 0;
            return this;
        }

        /** Enables text tracks again. */
        public Builder enableTextTracks() {
            disabledTypes.remove(TRACK_TYPE_TEXT);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(overrides, disabledTypes, preferredTextLanguage, preferredTextRoleFlags);
        }
    }
}
