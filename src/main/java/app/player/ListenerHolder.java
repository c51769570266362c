/*
 * Pairs a Handler with the player's component listener; dispatch hands an audio counters object to
 * that handler's thread as an EventTask of kind 1.
 */
package app.player;

import android.os.Handler;

import com.google.android.gms.internal.ads.v52;

public final class ListenerHolder {
    public final Handler handler;
    public final androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener owner;

    public ListenerHolder(Handler handler, androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener owner) {
        this.handler = handler;
        this.owner = owner;
    }

    public final void dispatch(v52 counters) {
        // synchronizes with pending writes to the counters
        synchronized (counters) {
        }
        Handler localHandler = handler;
        // With no handler the counters are dropped and no event is posted.
        if (localHandler != null) {
            localHandler.post(new tasks.EventTask(this, 1, counters));
        }
    }
}
