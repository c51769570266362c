package channel;

// Stand-in for an event channel; its sink receives the events.
public final class EventChannel {

    private EventChannel() {
    }

    public interface EventSink {
        void onEvent(ChannelEvent event);
    }
}
