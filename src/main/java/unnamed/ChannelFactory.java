package unnamed;

/**
 * Creates channels (kotlinx's Channel factory): capacity 0 is a rendezvous, -1 conflated, -2 the
 * default buffer, Integer.MAX_VALUE unlimited; bits of {@code defaultsMask} reset capacity (1) and
 * the overflow strategy (2) to their defaults.
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static MessageChannel createChannel(int capacity, int defaultsMask, BufferOverflowMode onBufferOverflow) {
        return (MessageChannel) SharedHelpers.createChannel(capacity, defaultsMask, onBufferOverflow);
    }
}
