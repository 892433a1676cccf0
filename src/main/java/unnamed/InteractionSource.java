package unnamed;

/**
 * A source of interactions (presses, drags, focus, hover) that components report to and that
 * indications and state readers observe. The events go through an event channel.
 */
public final class InteractionSource {
    public final EventChannel channel;

    public InteractionSource() {
        this(new EventChannel());
    }

    public InteractionSource(EventChannel channel) {
        this.channel = channel;
    }

    /** Reports an interaction without suspending; false when it could not be delivered. */
    public boolean tryEmit(Provider2 interaction) {
        return channel.tryEmit(interaction);
    }
}
