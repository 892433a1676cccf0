package unnamed;

/** The semantics tree of a compose view: the layout nodes from its root that carry semantics. */
public final class SemanticsOwner {
    public final Key root;

    public SemanticsOwner(Key root) {
        this.root = root;
    }

    /** The root node of the tree. */
    public Key a() {
        return this.root;
    }
}
