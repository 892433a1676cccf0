package unnamed;

/** Long-array copies (Kotlin's copyInto). */
public final class LongArrays {
    private LongArrays() {
    }

    /** Copies {@code source[start, end)} into {@code destination} from {@code destinationOffset}. */
    public static long[] copyRange(long[] source, long[] destination, int destinationOffset, int start, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }
}
