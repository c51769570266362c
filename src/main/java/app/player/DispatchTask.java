/*
 * A Runnable that carries one of several deferred actions, chosen by kind, with target and payload
 * cast per kind. Kinds 0 to 2 forward audio events to the player's analytics collector, and kind 3
 * adds an item to a pending queue. Kinds 4 and 5 forward to a track renderer, and any other value
 * delivers a Typeface to a font callback.
 */
package app.player;

import android.graphics.Typeface;

import com.google.android.gms.internal.ads.v52;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ListenerHolder) target).owner.player.analyticsCollector.onAudioSinkError((Exception) payload);
                break;
            case 1:
                ((ListenerHolder) target).owner.player.analyticsCollector.onAudioEnabled((v52) payload);
                break;
            case 2:
                ((ListenerHolder) target).owner.player.analyticsCollector.onAudioInputFormatChanged((AudioFormatInfo) payload);
                break;
            case 3:
                deferred.PendingQueue pendingQueue = (deferred.PendingQueue) target;
                providers.PendingItem pendingItem = (providers.PendingItem) payload;
                // Under the queue's lock: while values is null the item is parked unresolved in
                // pending; once values exists, get() is called at once and its result is added.
                synchronized (pendingQueue) {
                    if (pendingQueue.values == null) {
                        pendingQueue.pending.add(pendingItem);
                    } else {
                        pendingQueue.values.add(pendingItem.get());
                    }
                }
                break;
            case 4:
                ((rendering.TrackRenderer.TrackRendererTask) target).renderer.onTrackEvent((media.TrackEvent) payload);
                break;
            case 5:
                ((rendering.TrackRenderer.TrackRendererTask) target).renderer.onCounters((v52) payload);
                break;
            // Default covers every kind other than 0 to 5, so any such kind is treated as a font
            // callback.
            default:
                ((res.fonts.TypefaceCallback) target).onTypefaceReady((Typeface) payload);
                break;
        }

    }
}
