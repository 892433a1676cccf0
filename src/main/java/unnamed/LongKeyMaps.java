package unnamed;

/** Shared long-keyed maps. */
public final class LongKeyMaps {
    /** An empty map; callers only read it. */
    public static final LongKeyMap EMPTY = new LongKeyMap();

    private LongKeyMaps() {
    }
}
