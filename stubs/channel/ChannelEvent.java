package channel;

// Stand-in for an event sent through an event channel.
public final class ChannelEvent {

    public final String name;

    public ChannelEvent(String name) {
        this.name = name;
    }
}
