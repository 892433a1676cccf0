package unnamed;

/** A function of no arguments that returns a value (the build's zero-argument function type). */
public interface Action extends BaseConverter {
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
}
