package unnamed;

/** Helpers on dp values. */
public final class DpUtils {
    private DpUtils() {
    }

    /** Compares two dp values the way Float.compare does. */
    public static int compareValues(float a, float b) {
        return Float.compare(a, b);
    }
}
