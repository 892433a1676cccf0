package unnamed;

public abstract class m01 {
    public static final b10 a = rn0.g();

    /**
     * Returns the node's owner and throws when the node has none attached.
     */
    public static final Owner a(Key node) {
        Owner owner = node.r;
        if (owner != null) {
            return owner;
        }
        throw gd0.c("LayoutNode should be attached to an owner");
    }
}
