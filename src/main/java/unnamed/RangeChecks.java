package unnamed;

/** Argument checks of array ranges. */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** Fails unless offset and byteCount lie within an array of the given size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Fails unless 0 <= start <= end <= length. */
    public static void checkRange(int start, int end, int length) {
        if (start < 0 || end > length) {
            throw new IndexOutOfBoundsException("startIndex: " + start + ", endIndex: " + end + ", size: " + length);
        }
        if (start > end) {
            throw new IllegalArgumentException("startIndex: " + start + " > endIndex: " + end);
        }
    }
}
