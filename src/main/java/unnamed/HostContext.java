package unnamed;

/**
 * A small holder of a platform object: the accessibility node provider of a helper (provider), or
 * a callback action to run (action).
 */
public final class HostContext {
    public final Object provider;
    public final Object action;

    public HostContext(Object provider, Object action) {
        this.provider = provider;
        this.action = action;
    }

    /** A holder of an accessibility node provider. */
    public static HostContext ofProvider(Object provider) {
        return new HostContext(provider, null);
    }
}
