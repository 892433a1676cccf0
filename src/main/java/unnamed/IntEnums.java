package unnamed;

/**
 * Enums compiled to ints: a value is its ordinal plus one, and 0 stands for null.
 */
public final class IntEnums {
    private IntEnums() {
    }

    /** The ordinal of the enum value held as an int. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** Same as {@link #ordinal(int)}. */
    public static int ordinalOf(int value) {
        return ordinal(value);
    }
}
