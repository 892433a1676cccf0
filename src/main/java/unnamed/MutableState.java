package unnamed;

/** A state whose value can also be written; a write recomposes what read it. */
public interface MutableState<T> extends Readable {
    @Override
    T getValue();

    void setValue(T value);
}
