package unnamed;

/**
 * Modifier element that gives its node a test tag: the tag is bound as the TestTag semantics
 * property, so tests and tools can find the node by it.
 */
public final class TaggedElement extends ModifierNodeElement {
    /** The semantics property that carries a node's test tag. */
    public static final AccessibilityKey TEST_TAG = new AccessibilityKey("TestTag");

    public final String tag;

    public TaggedElement(String tag) {
        this.tag = tag;
    }

    @Override
    public ModifierNode createNode() {
        return new Node(tag);
    }

    @Override
    public void updateNode(ModifierNode node) {
        ((Node) node).tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TaggedElement && tag.equals(((TaggedElement) other).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    /** The semantics node that binds the tag. */
    public static final class Node extends ModifierNode implements ContentActions {
        public String tag;

        public Node(String tag) {
            this.tag = tag;
        }

        @Override
        public void bindProperties(ResultCallback receiver) {
            receiver.onResult(TEST_TAG, tag);
        }
    }
}
