/*
 * Forwards an audio underrun report, made of the index and the two long values unchanged, to the
 * player's analytics collector when run.
 */
package app.player;

public final class PositionTask implements Runnable {
    public final ListenerHolder holder;
    public final int index;
    public final long number;
    public final long second;

    public PositionTask(ListenerHolder holder, int index, long number, long second) {
        this.holder = holder;
        this.index = index;
        this.number = number;
        this.second = second;
    }

    @Override
    public final void run() {
        holder.owner.player.analyticsCollector.onAudioUnderrun(index, number, second);
    }
}
