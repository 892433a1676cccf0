package unnamed;

/**
 * Key of a subtype of an element (Kotlin's AbstractCoroutineContextKey): it matches the elements
 * stored under topKey that safeCast accepts.
 */
public final class DispatchKey implements ContextElementKey {
    /** The base key, or the base key's own top key when the base is itself a DispatchKey. */
    public final ContextElementKey topKey;
    public final SafeCast safeCast;

    public DispatchKey(ContextElementKey baseKey, SafeCast safeCast) {
        this.safeCast = safeCast;
        this.topKey = baseKey instanceof DispatchKey ? ((DispatchKey) baseKey).topKey : baseKey;
    }
}
