package unnamed;

/**
 * A pointer input node as the hit-test walk asks it: onVisit says whether it takes events of
 * children that fall outside its bounds, onVisitLocal whether it shares input with its siblings
 * (either answer stops the walk).
 */
public interface TraversableNode {
    /** True when the node intercepts out-of-bounds events of its children. */
    default boolean onVisit() {
        return false;
    }

    /** True when the node shares pointer input with its siblings. */
    default boolean onVisitLocal() {
        return false;
    }
}
