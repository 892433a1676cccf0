package unnamed;

/**
 * What a post row must provide for a gesture to be trusted: which of its sub-areas (header,
 * media/data, extra content) must have valid bounds, and the account session it was bound under.
 */
public final class GestureSpec {
    public final boolean subtypeRange;
    public final Part dataSpec;
    public final boolean extraRange;
    public final String session;

    public GestureSpec(boolean subtypeRange, boolean dataRange, boolean extraRange, String session) {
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
