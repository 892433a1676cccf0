package unnamed;

/**
 * A function of no arguments (Kotlin's Function0): click and dismiss callbacks, queued tasks, value
 * providers. invoke runs it and returns its result.
 */
public interface Provider3 {
    Object invoke();

    /** Same as invoke, under the name CancellableJob uses. */
    default Object get() {
        return invoke();
    }
}
