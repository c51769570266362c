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
        androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener owner = listener.owner;
        // Passes the stored number on unchanged when the posted task runs.
        owner.player.analyticsCollector.onAudioPositionAdvancing(number);
    }
}
