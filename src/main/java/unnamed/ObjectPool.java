package unnamed;

/**
 * A modifier-local key: modifier nodes provide values under it to the nodes they wrap, and a
 * node that reads it is updated when the providing node changes. Keys compare by identity.
 */
public final class ObjectPool {
    public ObjectPool() {
    }
}
