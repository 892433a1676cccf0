package unnamed;

/** Packs layout constraints, with defaults for the bounds a caller leaves out. */
public final class Packer {
    private Packer() {
    }

    /**
     * Constraints of the four bounds. Bits of mask take the defaults: 1 minWidth 0, 2 maxWidth
     * unbounded, 4 minHeight 0, 8 maxHeight unbounded.
     */
    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        if ((mask & 1) != 0) {
            minWidth = 0;
        }
        if ((mask & 2) != 0) {
            maxWidth = ConstraintMath.Infinity;
        }
        if ((mask & 4) != 0) {
            minHeight = 0;
        }
        if ((mask & 8) != 0) {
            maxHeight = ConstraintMath.Infinity;
        }
        return ConstraintMath.create(minWidth, maxWidth, minHeight, maxHeight);
    }
}
