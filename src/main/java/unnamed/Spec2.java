package unnamed;

/**
 * Shared singletons told apart by kind (default specs, pool and lock markers), and the packing of
 * touch-bounds expansions: four 15-bit distances in one long.
 */
public final class Spec2 {
    private static final int MAX_VALUE = 32767;
    private static final long LAYOUT_DIRECTION_AWARE = 1L << 63;

    public final int kind;

    public Spec2(int kind) {
        this.kind = kind;
    }

    /**
     * Packs start, top, end and bottom (each 0..32767 px) into a touch-bounds expansion that
     * follows the layout direction (start and end swap in right-to-left layouts).
     */
    public static long r(int start, int top, int end, int bottom) {
        checkRange(start, "Start");
        checkRange(top, "Top");
        checkRange(end, "End");
        checkRange(bottom, "Bottom");
        return (long) start | (long) top << 15 | (long) end << 30 | (long) bottom << 45 | LAYOUT_DIRECTION_AWARE;
    }

    private static void checkRange(int value, String name) {
        if (value < 0 || value > MAX_VALUE) {
            throw new IllegalArgumentException(name + " must be in the range of 0 .. " + MAX_VALUE);
        }
    }

    @Override
    public String toString() {
        return "Spec2(" + this.kind + ')';
    }
}
