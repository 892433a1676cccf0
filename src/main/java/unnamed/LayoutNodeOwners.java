/*
 * Shares a unit density and returns a node's owner, throwing IllegalStateException when none is
 * attached.
 */
package unnamed;

public abstract class LayoutNodeOwners {
    public static final DensityConverter a = new SimpleDensity(1f, 1f);

    public static final Owner a(Key node) {
        Owner owner = node.layoutOwner;
        if (owner != null) {
            return owner;
        }
        throw new IllegalStateException("LayoutNode should be attached to an owner");
    }
}
