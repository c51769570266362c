package subtitle;

import java.util.List;

// Stand-in for the media player's timed cues: event times and the cues that apply at a position.
public interface ProgressSink {
    int nextIndex(long position);

    long timeAt(int index);

    List itemsAt(long position);

    int count();
}
