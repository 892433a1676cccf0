package unnamed;

/** A scope that coroutines are launched in; it carries the context they inherit. */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();

    /** Same as {@link #getCoroutineContext()}, under the name some callers use. */
    default CoroutineContext getContext() {
        return getCoroutineContext();
    }
}
