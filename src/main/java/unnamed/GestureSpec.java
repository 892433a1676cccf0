package unnamed;

/**
 * What a post row must provide for a gesture to be trusted: which of its sub-areas (header,
 * media/data, extra content) must have valid bounds, the account session it was bound under, and
 * the post's collected items.
 */
public final class GestureSpec {
    public final boolean subtypeRange;
    public final Part dataSpec;
    public final boolean extraRange;
    public final String session;
    /** The post's downloadable media and text, from which a press builds its actions. */
    public final CollectedItems config;

    public GestureSpec(boolean subtypeRange, boolean dataRange, boolean extraRange, String session) {
        this(subtypeRange, dataRange, extraRange, session, new CollectedItems());
    }

    public GestureSpec(boolean subtypeRange, boolean dataRange, boolean extraRange, String session, CollectedItems config) {
        this.config = config == null ? new CollectedItems() : config;
        this.subtypeRange = subtypeRange;
        this.dataSpec = new Part(dataRange);
        this.extraRange = extraRange;
        this.session = session == null ? "" : session;
    }

    /** One sub-area requirement. */
    public static final class Part {
        public final boolean range;

        public Part(boolean range) {
            this.range = range;
        }
    }
}
