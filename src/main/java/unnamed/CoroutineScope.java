package unnamed;

/** A scope that coroutines are launched in; it carries the context they inherit. */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();

    /** Same as {@link #getCoroutineContext()}, under the name some callers use. */
    default CoroutineContext getContext() {
        return getCoroutineContext();
    }

    /** Same as {@link #getCoroutineContext()}, under the name some callers use. */
    default CoroutineContext context() {
        return getCoroutineContext();
    }

    /** Same as {@link #getCoroutineContext()}, under the name some callers use. */
    default CoroutineContext scopeContext() {
        return getCoroutineContext();
    }
}
