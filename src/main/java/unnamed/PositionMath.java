package unnamed;

/** Arithmetic on integer positions packed as x in the high 32 bits and y in the low 32. */
public final class PositionMath {
    private PositionMath() {
    }

    public static long add(long a, long b) {
        return PackedIntOffset.plus(a, b);
    }
}
