/*
 * On the audio holder's own looper, raises the holder's pending count and posts an index event to
 * it. It then updates the holder's state to the given index.
 */
package app.player;

import android.os.Looper;

import androidx.media3.common.util.Assertions;

public final class LooperTask implements Runnable {
    public final ListenerHolder listener;
    public final int index;

    public LooperTask(ListenerHolder listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        mediautil.AudioHolder audio = listener.owner.player.audioHolder;
        tasks.IndexHolder indexHolder = new tasks.IndexHolder(index);
        // must be called on the looper that owns the state
        Assertions.checkState(Looper.myLooper() == audio.looperSource.getLooper());
        audio.pendingCount++;
        audio.post(new tasks.EventTask(audio, 4, indexHolder));
        audio.update(index);
    }
}
