package unnamed;

/** Shared defaults: DEFAULT is the empty key-to-index map of a window with no keys. */
public final class DefaultFactory {
    public static final ObjectIndexMap DEFAULT = new ObjectIndexMap(0);

    private DefaultFactory() {
    }
}
