package unnamed;

/**
 * A per-thread cache slot: each thread sees its own cached object, null until that thread sets
 * one. kind is the build's tag for the slot (every kind starts empty).
 */
public final class ThreadCacheSlot extends ThreadLocal implements CacheSlot {
    public final int kind;

    public ThreadCacheSlot(int kind) {
        this.kind = kind;
    }
}
