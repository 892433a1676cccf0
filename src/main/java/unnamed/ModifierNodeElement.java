package unnamed;

/**
 * A modifier element that creates one ModifierNode and later updates that node in place when a
 * recomposition brings an equal-typed element. Subclasses implement create/update (or their
 * other names createNode/updateNode, a/b) and equals/hashCode, which decide reuse.
 */
public abstract class ModifierNodeElement implements Modifier.Element {

    /** Creates the node for this element. */
    public ModifierNode create() {
        return createNode();
    }

    /** Copies this element's values into an existing node. */
    public void update(ModifierNode node) {
        updateNode(node);
    }

    /** Same as create(). */
    public ModifierNode createNode() {
        return a();
    }

    /** Same as update(node). */
    public void updateNode(ModifierNode node) {
        b(node);
    }

    /** Same as create(). */
    public ModifierNode a() {
        throw new IllegalStateException(getClass().getName() + " creates no node");
    }

    /** Same as update(node). */
    public void b(ModifierNode node) {
        throw new IllegalStateException(getClass().getName() + " updates no node");
    }

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();
}
