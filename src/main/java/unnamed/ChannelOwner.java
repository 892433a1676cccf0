/*
 * Pairs a data source with a channel created when the object is built; close does not close the
 * channel, it sends one Unit signal into it.
 */
package unnamed;

public final class ChannelOwner implements CloseableHandle {
    public final DataSource owner;
    public final MessageChannel channel;

    public ChannelOwner(DataSource owner) {
        this.owner = owner;
        this.channel = ChannelFactory.createChannel(0, 7, null);
    }

    @Override
    public final void close() {
        // trySend does not suspend, so close returns at once whether or not the signal was
        // accepted.
        this.channel.trySend(Unit.INSTANCE);
    }
}
