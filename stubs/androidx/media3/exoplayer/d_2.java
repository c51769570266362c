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

import s0.b0_2;

/**
 * Stand-in for media3's player (ExoPlayerImpl): only the parts the app's player tasks reach, a
 * context, an audio state holder, a listener set, an event collector, the play-when-ready flag,
 * and the track selection side the control view uses.
 */
public final class d_2 implements androidx.media3.ui.c_2.Player {
    public static final int EVENT_TRACK_SELECTION_PARAMETERS = 19;

    public final Context e;
    public final AudioHolder E;
    public final Listeners m = new Listeners();
    public final Collector r = new Collector(m);
    public boolean b0;
    public final Set<Integer> availableCommands = new HashSet<>();
    private b0_2 parameters = new b0_2(Collections.emptyMap(), Collections.emptySet(), null, 0);

    public d_2(Context context, Looper backgroundLooper) {
        this.e = context;
        this.E = new AudioHolder(new Handler(Looper.myLooper()), new ExecutorHolder(new Handler(backgroundLooper)));
    }

    @Override
    public boolean J(int command) {
        return availableCommands.contains(command);
    }

    @Override
    public b0_2 R() {
        return parameters;
    }

    @Override
    public void h(b0_2 parameters) {
        if (parameters.equals(this.parameters)) return;
        this.parameters = parameters;
        m.e(EVENT_TRACK_SELECTION_PARAMETERS, parameters);
    }

    /** The player's component listener: its handlers reach the player as this$0. */
    public static final class a_2 {
        public final d_2 this$0;

        public a_2(d_2 player) {
            this.this$0 = player;
        }
    }

    /** Listener set: every event goes to each added listener as (event id, value). */
    public static final class Listeners {
        private final List<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

        public void add(BiConsumer<Integer, Object> listener) {
            listeners.add(listener);
        }

        public void e(int eventId, Object value) {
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

        public void f0(Exception error) {
            listeners.e(AUDIO_SINK_ERROR, error);
        }

        public void D(Object counters) {
            listeners.e(AUDIO_ENABLED, counters);
        }

        public void T(Object format) {
            listeners.e(AUDIO_INPUT_FORMAT, format);
        }

        public void O(Object mediaItem, Object trackInfo) {
            listeners.e(MEDIA_ITEM_TRACKS, Arrays.asList(mediaItem, trackInfo));
        }

        public void k0(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            listeners.e(AUDIO_UNDERRUN, Arrays.asList(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }

        public void n0(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
            listeners.e(AUDIO_DECODER_INITIALIZED, Arrays.asList(initializedTimestampMs, initializationDurationMs, decoderName));
        }

        public void e0(long playoutStartSystemTimeMs) {
            listeners.e(AUDIO_POSITION_ADVANCING, playoutStartSystemTimeMs);
        }
    }
}
