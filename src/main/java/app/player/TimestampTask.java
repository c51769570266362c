/*
 * Forwards its one long value to the analytics collector's onAudioPositionAdvancing, on whichever
 * thread runs it.
 */
package app.player;

public final class TimestampTask implements Runnable {

    public final ListenerHolder listener;
    public final long number;

    public TimestampTask(ListenerHolder listener, long number) {
        this.listener = listener;
        this.number = number;
    }

    @Override
    public final void run() {
        listener.owner.player.analyticsCollector.onAudioPositionAdvancing(number);
    }
}
