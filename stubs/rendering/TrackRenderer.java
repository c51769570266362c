package rendering;

import com.google.android.gms.internal.ads.v52;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a media renderer: keeps the track events it is told about, the last counters
 * handed to it, and the last payload of each player message type sent to it.
 * TrackRendererTask is its dispatcher handle.
 */
public class TrackRenderer implements androidx.media3.exoplayer.PlayerMessage.Target {
    public final Map<Integer, Object> messages = new HashMap<>();
    public final List<media.TrackEvent> events = new ArrayList<>();
    public v52 counters;

    public void onTrackEvent(media.TrackEvent event) {
        events.add(event);
    }

    public void onCounters(v52 counters) {
        this.counters = counters;
    }

    @Override
    public void handleMessage(int type, Object payload) {
        messages.put(type, payload);
    }

    public static final class TrackRendererTask {
        public final TrackRenderer renderer;

        public TrackRendererTask(TrackRenderer renderer) {
            this.renderer = renderer;
        }
    }
}
