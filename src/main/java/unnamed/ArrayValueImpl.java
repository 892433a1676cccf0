package unnamed;

/**
 * A method encoded value held in memory.
 */
public final class ArrayValueImpl extends AbstractTypedValue implements Orderable {
    public final ArrayValueFactory method;

    public ArrayValueImpl(ArrayValueFactory method) {
        this.method = method;
    }

    @Override
    public NamedNode getValue() {
        return method;
    }
}
