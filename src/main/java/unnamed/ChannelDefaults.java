/*
 * Reads the default channel buffer size once, at class initialization, from a system property, and
 * narrows the long result to int.
 */
package unnamed;

public final class ChannelDefaults {

    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE = (int) TimelineHooks.systemPropLong("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
