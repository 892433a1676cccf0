package unnamed;

/** The shared empty {@link Connection}, for callers that need a set with nothing in it. */
public final class ConnectionDefaults {
    private ConnectionDefaults() {
    }

    public static final Connection EMPTY = new Connection(0);
}
