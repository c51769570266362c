package actions;

import java.util.function.IntConsumer;

import mediautil.AudioHolder;

/**
 * Stand-in for media3's posted audio update. Kind 6, the only one the app posts, hands a new
 * audio session id to the holder's session listeners.
 */
public final class AudioSessionUpdate implements Runnable {
    public final AudioHolder holder;
    public final int kind;
    public final Integer value;

    public AudioSessionUpdate(AudioHolder holder, int kind, Integer value) {
        this.holder = holder;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 6) throw new IllegalArgumentException("kind " + kind);
        for (IntConsumer listener : holder.sessionListeners) listener.accept(value);
    }
}
