package unnamed;

/** A state whose value can also be written; a write recomposes what read it. */
public interface MutableState extends Readable {
    @Override
    Object getValue();

    void setValue(Object value);
}
