package androidx.media3.exoplayer;

import errors.MessageException;

/**
 * Stand-in for media3's player message: a type and payload for a target, marked processed once
 * handled (delivered or not).
 */
public final class j_2 {
    /** Receives the messages sent to it. */
    public interface Target {
        void v(int type, Object payload) throws MessageException;
    }

    public final Target a;
    public final int c;
    public final Object d;
    public boolean processed;
    public boolean delivered;

    public j_2(Target target, int type, Object payload) {
        this.a = target;
        this.c = type;
        this.d = payload;
    }

    public synchronized void a(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }
}
