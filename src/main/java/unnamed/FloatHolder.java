package unnamed;

/**
 * Mutable box for a nullable Float. value starts as null.
 */
public final class FloatHolder {
    public Float value;
}
