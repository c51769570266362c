package androidx.media3.exoplayer;

import errors.MessageException;

/**
 * Stand-in for media3's player message: a type and payload for a target, marked processed once
 * handled (delivered or not).
 */
public final class PlayerMessage {
    /** Receives the messages sent to it. */
    public interface Target {
        void handleMessage(int type, Object payload) throws MessageException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }
}
