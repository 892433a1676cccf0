package unnamed;

/** The modifier-local values one node provides: whether it provides a key, and the value. */
public abstract class PooledResult {
    /** True when this map provides a value under key. */
    public abstract boolean accepts(ObjectPool key);

    /** The provided value; fails when the map provides none. */
    public abstract Object getOrThrow();
}
