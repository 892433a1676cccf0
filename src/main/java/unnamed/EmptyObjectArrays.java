package unnamed;

/** Shared empty object arrays. */
public final class EmptyObjectArrays {
    public static final Object[] EMPTY_VALUES = new Object[0];

    private EmptyObjectArrays() {
    }
}
