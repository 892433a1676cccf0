package unnamed;

/** Builds the shared pair holders of default values. */
public final class PairUtils {
    private PairUtils() {
    }

    /** A pair holder of the two shared defaults (the same kind of holder TaskQueueHolder keeps). */
    public static UiStateHolder createPair(Object first, Object second) {
        return new UiStateHolder(2, first, second);
    }
}
