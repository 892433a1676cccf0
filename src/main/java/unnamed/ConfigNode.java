package unnamed;

/**
 * The layout passes of a node: the measure pass (header) and, inside a lookahead scope, the
 * lookahead pass (detail, else null). A pass flagged here has its children collected again before
 * its next layout.
 */
public final class ConfigNode {
    public final Pass header = new Pass();
    public Pass detail;

    /** One layout pass of a node. */
    public static final class Pass {
        /** The children of this pass must be collected again (measure pass). */
        public boolean pinned;
        /** The children of this pass must be collected again (lookahead pass). */
        public boolean visible;
    }
}
