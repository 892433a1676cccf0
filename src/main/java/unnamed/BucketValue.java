package unnamed;

/**
 * An annotation list with no entries: every member has no annotations. FIXED is the shared one.
 */
public final class BucketValue implements SpecValue {
    public static final BucketValue FIXED = new BucketValue();

    private BucketValue() {
    }

    @Override
    public int seekTo(int memberIndex) {
        return 0;
    }

    @Override
    public void reset() {
    }
}
