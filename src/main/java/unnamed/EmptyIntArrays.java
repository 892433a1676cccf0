package unnamed;

/** Shared empty int arrays for collections that have not allocated storage yet. */
public final class EmptyIntArrays {
    private EmptyIntArrays() {
    }

    public static final int[] EMPTY = new int[0];
    public static final int[] EMPTY_KEYS = EMPTY;
}
