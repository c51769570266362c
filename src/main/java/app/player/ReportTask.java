/*
 * Forwards a decoder-initialized report to the analytics collector. The collector receives the two
 * numbers first and the name last, the reverse of the constructor order.
 */
package app.player;

public final class ReportTask implements Runnable {
    public final ListenerHolder listener;
    public final String name;
    public final long number;
    public final long second;

    public ReportTask(ListenerHolder listener, String name, long number, long second) {
        this.listener = listener;
        this.name = name;
        this.number = number;
        this.second = second;
    }

    @Override
    public final void run() {
        listener.owner.player.analyticsCollector.onAudioDecoderInitialized(number, second, name);
    }
}
