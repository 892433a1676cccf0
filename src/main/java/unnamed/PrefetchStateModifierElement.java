package unnamed;

/**
 * Puts a lazy layout's prefetch state on its layout node, so that lazy layouts nested in its items
 * can find the outer state (to prefetch their own items along) by walking up the nodes.
 */
public final class PrefetchStateModifierElement extends ModifierNodeElement {
    public final PrefetchState state;

    public PrefetchStateModifierElement(PrefetchState state) {
        this.state = state;
    }

    /** The node holding the prefetch state. */
    public static final class Node extends ModifierNode {
        public PrefetchState state;

        public Node(PrefetchState state) {
            this.state = state;
        }
    }

    @Override
    public ModifierNode create() {
        return new Node(this.state);
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).state = this.state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefetchStateModifierElement && ((PrefetchStateModifierElement) other).state == this.state;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.state);
    }
}
