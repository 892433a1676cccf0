package unnamed;

/** Arithmetic on integer offsets packed as x in the high 32 bits and y in the low 32. */
public final class PackedIntOffset {
    private PackedIntOffset() {
    }

    public static long plus(long a, long b) {
        return pack((int) (a >> 32) + (int) (b >> 32), (int) a + (int) b);
    }

    public static long minus(long a, long b) {
        return pack((int) (a >> 32) - (int) (b >> 32), (int) a - (int) b);
    }

    private static long pack(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
