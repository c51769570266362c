package channel;

// Stand-in for an event sent through an event channel.
public final class ChannelEvent {
}
