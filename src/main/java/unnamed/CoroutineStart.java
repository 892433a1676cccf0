package unnamed;

/** How a launched coroutine starts. */
public enum CoroutineStart {
    /** Dispatched to run at once (cancellable before it starts). */
    DEFAULT,
    /** Started only when first needed. */
    LAZY,
    /** Dispatched at once and not cancellable before it starts. */
    ATOMIC,
    /** Runs at once in the current thread until its first suspension. */
    UNDISPATCHED
}
