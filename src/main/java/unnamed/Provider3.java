package unnamed;

/**
 * A function of no arguments (Kotlin's Function0): click and dismiss callbacks, queued tasks, value
 * providers. invoke runs it and returns its result; {@link Action} is the same function type.
 */
public interface Provider3 extends BaseConverter {
    Object invoke();

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object a() {
        return invoke();
    }

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object compute() {
        return invoke();
    }

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object call() {
        return invoke();
    }

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object execute() {
        return invoke();
    }

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object run() {
        return invoke();
    }

    /** Same as {@link #invoke()}, under the name some callers use. */
    default Object apply() {
        return invoke();
    }

    /** Same as invoke, under the name ParseTask uses. */
    default Object get() {
        return invoke();
    }
}
