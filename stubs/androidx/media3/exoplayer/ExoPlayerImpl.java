package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import mediautil.AudioHolder;
import mediautil.ExecutorHolder;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Stand-in for media3's player (ExoPlayerImpl): only the parts the app's player tasks reach, a
 * context, an audio state holder, a listener set, an event collector, the play-when-ready flag,
 * and the track selection side the control view uses.
 */
public final class ExoPlayerImpl implements androidx.media3.ui.PlayerControlView.Player {
    public static final int EVENT_TRACK_SELECTION_PARAMETERS = 19;

    public final Context applicationContext;
    public final AudioHolder audioHolder;
    public final Listeners listeners = new Listeners();
    public final Collector analyticsCollector = new Collector(listeners);
    public boolean playWhenReady;
    public final Set<Integer> availableCommands = new HashSet<>();
    private TrackSelectionParameters parameters = new TrackSelectionParameters(Collections.emptyMap(), Collections.emptySet(), null, 0);

    public ExoPlayerImpl(Context context, Looper backgroundLooper) {
        this.applicationContext = context;
        // Built from a context and a background looper here; media3 builds its player through
        // ExoPlayer.Builder.
        this.audioHolder = new AudioHolder(new Handler(Looper.myLooper()), new ExecutorHolder(new Handler(backgroundLooper)));
    }

    @Override
    public boolean isCommandAvailable(int command) {
        // Commands are unavailable until added to availableCommands; media3 derives them from the
        // player's state and its permanent commands.
        return availableCommands.contains(command);
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return parameters;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        // This compares identity, since this stub's parameters have no equals; media3 compares
        // values and also returns early when its track selector cannot take parameters.
        if (parameters.equals(this.parameters)) return;
        this.parameters = parameters;
        listeners.sendEvent(EVENT_TRACK_SELECTION_PARAMETERS, parameters);
    }

    /** The player's component listener: its handlers reach the player through it. */
    public static final class ComponentListener {
        public final ExoPlayerImpl player;

        public ComponentListener(ExoPlayerImpl player) {
            this.player = player;
        }
    }

    /** Listener set: every event goes to each added listener as (event id, value). */
    public static final class Listeners {
        private final List<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

        public void add(BiConsumer<Integer, Object> listener) {
            listeners.add(listener);
        }

        public void sendEvent(int eventId, Object value) {
            for (BiConsumer<Integer, Object> listener : listeners) listener.accept(eventId, value);
        }
    }

    /** Event collector: turns renderer callbacks into listener-set events, values unchanged. */
    public static final class Collector {
        public static final int AUDIO_SINK_ERROR = 1014;
        public static final int AUDIO_ENABLED = 1007;
        public static final int AUDIO_INPUT_FORMAT = 1009;
        public static final int MEDIA_ITEM_TRACKS = 1;
        public static final int AUDIO_UNDERRUN = 1011;
        public static final int AUDIO_DECODER_INITIALIZED = 1008;
        public static final int AUDIO_POSITION_ADVANCING = 1010;

        private final Listeners listeners;

        Collector(Listeners listeners) {
            this.listeners = listeners;
        }

        public void onAudioSinkError(Exception error) {
            listeners.sendEvent(AUDIO_SINK_ERROR, error);
        }

        public void onAudioEnabled(Object counters) {
            listeners.sendEvent(AUDIO_ENABLED, counters);
        }

        public void onAudioInputFormatChanged(Object format) {
            listeners.sendEvent(AUDIO_INPUT_FORMAT, format);
        }

        public void onMediaItemTracks(Object mediaItem, Object trackInfo) {
            // Several values go out as one list in argument order; media3's analytics collector
            // calls typed listener methods with an event time instead.
            listeners.sendEvent(MEDIA_ITEM_TRACKS, Arrays.asList(mediaItem, trackInfo));
        }

        public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            listeners.sendEvent(AUDIO_UNDERRUN, Arrays.asList(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }

        public void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
            listeners.sendEvent(AUDIO_DECODER_INITIALIZED, Arrays.asList(initializedTimestampMs, initializationDurationMs, decoderName));
        }

        public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
            listeners.sendEvent(AUDIO_POSITION_ADVANCING, playoutStartSystemTimeMs);
        }
    }
}
