/*
 * Packs two ints into one long, with the high value in the upper 32 bits, and compares, hashes and
 * prints the pair through that long alone.
 */
package unnamed;

public final class IntPair {
    public static long pack(int high, int low) {
        // Masking stops a negative low value from sign-extending over the high half; e.g. pack(1,
        // -1) gives 0x00000001FFFFFFFF, not -1.
        return (high & 0xFFFFFFFFL) << 32 | (low & 0xFFFFFFFFL);
    }

    public final long packed;

    public IntPair(long packed) {
        this.packed = packed;
    }

    /** The pair (high, low), packed as by {@link #pack}. */
    public IntPair(int high, int low) {
        this(pack(high, low));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof IntPair && this.packed == ((IntPair) other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        long packed = this.packed;
        // Shifting right by 32 and casting recovers high with its sign; masking and casting
        // recovers low, e.g. -1 again.
        return "(" + (int) (packed >> 32) + ", " + (int) (packed & 0xFFFFFFFFL) + ")";
    }
}
