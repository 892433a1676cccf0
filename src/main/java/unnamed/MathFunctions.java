package unnamed;

/** Integer math functions that function references name as their owner. */
public final class MathFunctions {
    private MathFunctions() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }
}
