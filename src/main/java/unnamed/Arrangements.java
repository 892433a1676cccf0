package unnamed;

/** Shared arrangement helpers and the default (top/start) arrangement. */
public final class Arrangements {
    /** Children packed from the top (or start). */
    public static final LayoutConstants TOP = LayoutConstants.topArrangement;
    public static final LayoutConstants top = TOP;

    private Arrangements() {
    }

    /**
     * Packs the children one after another from position 0; reversed, the last child comes first
     * (as a right-to-left row places them from the left).
     */
    public static void arrangeSizes(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int current = 0;
        if (!reverse) {
            for (int i = 0; i < sizes.length; i++) {
                outPositions[i] = current;
                current += sizes[i];
            }
        } else {
            for (int i = sizes.length - 1; i >= 0; i--) {
                outPositions[i] = current;
                current += sizes[i];
            }
        }
    }
}
