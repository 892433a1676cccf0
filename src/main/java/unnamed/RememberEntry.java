package unnamed;

/** A node's lifecycle callback: told when the node's group is removed from the composition. */
public interface RememberEntry {
    void onRelease();
}
