package unnamed;

/** Default flags of a sequence source: none set. */
public final class SequenceFlags {
    private SequenceFlags() {
    }

    public static final int defaultFlags = 0;
}
