package unnamed;

/**
 * Mutable box for a nullable Float. value starts as null.
 */
public final class FloatHolder {
    public Float value;

    /** The value as a float, 0 while it is null. */
    public float getFloat() {
        return value == null ? 0f : value;
    }
}
