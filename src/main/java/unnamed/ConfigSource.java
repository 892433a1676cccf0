package unnamed;

/**
 * A function of one argument (the build's copy of Kotlin's Function1): value-change callbacks,
 * observers, dispose effects and label makers all take one value and return a result. It is the
 * same function type as {@link Parser}, under the name these callers use.
 */
public interface ConfigSource extends LocalValueReader {
    @Override
    Object invoke(Object value);

    /** Same as {@link #invoke}, under the name some callers use. */
    default Object i(Object value) {
        return invoke(value);
    }

    /** Same as {@link #invoke}, for key functions called with an item index. */
    default Object valueAt(int index) {
        return invoke(index);
    }

    /** Same as {@link #invoke}, for save callbacks handed the values to store. */
    default Object submit(Object value) {
        return invoke(value);
    }
}
