package unnamed;

/** A node that can be found among its ancestors and descendants by its traversal key. */
public interface TraversableKeyNode {
    /** The key shared by nodes of the same kind. */
    Object getDebugName();

    /** Same as getDebugName(): the traversal key. */
    default Object p() {
        return getDebugName();
    }
}
