package unnamed;

/** Index checks and ring-buffer slot writes used by the build's collections and channels. */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    /** Marks a ring-buffer slot that holds no value. */
    public static final Object noValue = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    /** Writes {@code value} into the slot of a power-of-two ring buffer that {@code index} maps to. */
    public static void setArrayEntry(Object[] array, long index, Object value) {
        array[(int) index & (array.length - 1)] = value;
    }

    /** Throws unless {@code 0 <= index < size}. */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Throws unless {@code 0 <= index <= size}. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
