package unnamed;

/**
 * The semantics modifier: a node whose properties are set by a block. The block is called with
 * the property receiver (a ResultCallback taking key and value) each time the node's semantics
 * are collected.
 */
public final class SemanticsModifiers {
    private SemanticsModifiers() {
    }

    /** modifier followed by a semantics node that runs block on the node's property receiver. */
    public static Modifier semantics(Modifier modifier, Transform block) {
        return modifier.then(new SemanticsElement(block, false));
    }

    /** The element of a semantics block; mergeDescendants makes it merge its children's properties. */
    public static final class SemanticsElement extends ModifierNodeElement {
        public final Transform block;
        public final boolean mergeDescendants;

        public SemanticsElement(Transform block, boolean mergeDescendants) {
            this.block = block;
            this.mergeDescendants = mergeDescendants;
        }

        @Override
        public ModifierNode createNode() {
            return new Node(block, mergeDescendants);
        }

        @Override
        public void updateNode(ModifierNode node) {
            ((Node) node).block = block;
            ((Node) node).mergeDescendants = mergeDescendants;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SemanticsElement && ((SemanticsElement) other).block == block && ((SemanticsElement) other).mergeDescendants == mergeDescendants;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(block) * 31 + (mergeDescendants ? 1 : 0);
        }
    }

    /** The node that runs the block when its semantics are collected. */
    public static final class Node extends ModifierNode implements ContentActions {
        public Transform block;
        public boolean mergeDescendants;

        public Node(Transform block, boolean mergeDescendants) {
            this.block = block;
            this.mergeDescendants = mergeDescendants;
        }

        @Override
        public void bindProperties(ResultCallback receiver) {
            block.invoke(receiver);
        }

        @Override
        public boolean isSticky() {
            return mergeDescendants;
        }
    }
}
