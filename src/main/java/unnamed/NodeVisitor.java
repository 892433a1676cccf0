package unnamed;

/**
 * A pointer hit-test walk over modifier nodes of one kind: it finds matching nodes in a chain and
 * collects the nodes hit at a position in a layout node.
 */
public interface NodeVisitor {
    /** The node kind bits the walk looks for. */
    int kindMask();

    /** True when the walk from node finds a node that stops it. */
    boolean findMatch(ModifierNode node);

    /** Collects the nodes of key hit at position into buffer. */
    void collectHits(Key key, long position, EntryBuffer buffer, int pointerType, boolean inLayer);

    /** Hit-tests the nodes of key's own chain into buffer; true when one was hit. */
    boolean hitTestLocal(EntryBuffer buffer, Key key);

    /** Whether key can be hit at all. */
    boolean canHit(Key key);
}
