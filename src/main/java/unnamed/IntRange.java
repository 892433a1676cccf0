package unnamed;

/**
 * The ints from first to last inclusive, step 1 (Kotlin's IntRange); EMPTY holds none.
 */
public final class IntRange extends Progression {
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
