package unnamed;

import java.util.Arrays;

/** Array helpers: copying ranges within and between arrays, searching, filling and clearing. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void copyInto(byte[] src, byte[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void copyInto(Object[] src, Object[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void copyRange(int[] src, int[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void moveRange(Object[] src, Object[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void copyLongs(long[] src, long[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) into dst from destOffset (ranges may overlap). */
    public static void copyObjects(Object[] src, Object[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /**
     * The copy with default arguments: the prefix src[0, endIndex) goes to dst at destOffset. In
     * mask, bit 1 resets destOffset to 0 and bit 3 takes endIndex as src.length.
     */
    public static void copyIntoWithDefaults(Object[] src, Object[] dst, int destOffset, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destOffset = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = src.length;
        }
        System.arraycopy(src, 0, dst, destOffset, endIndex);
    }

    /** Same as {@link #copyIntoWithDefaults}. */
    public static void copyRange(Object[] src, Object[] dst, int destOffset, int endIndex, int mask) {
        copyIntoWithDefaults(src, dst, destOffset, endIndex, mask);
    }

    /** A new array holding src[from, to). */
    public static Object[] copyOfRange(Object[] src, int from, int to) {
        if (to > src.length) {
            throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + src.length + ").");
        }
        return Arrays.copyOfRange(src, from, to);
    }

    /** Index of the first element equal to value, or -1. */
    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Same as {@link #indexOf(Object[], Object)}. */
    public static int indexOfOption(Object[] array, Object value) {
        return indexOf(array, value);
    }

    public static void fill(long value, long[] array) {
        Arrays.fill(array, value);
    }

    /** Sets array[from, to) to null. */
    public static void fillNull(Object[] array, int from, int to) {
        Arrays.fill(array, from, to, null);
    }

    /** Sets every element to null. */
    public static void clearArray(Object[] array) {
        Arrays.fill(array, null);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    /**
     * Binary search for value in the sorted array[0, size); the index, or -(insertion point) - 1.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
