/*
 * A BucketSpec whose minimum, maximum and default are all BucketValue.FIXED, so its range holds a
 * single value.
 */
package unnamed;

public final class FixedTypeProvider extends BucketSpec {
    @Override
    public final BucketValue getMin() {
        return BucketValue.FIXED;
    }

    @Override
    public final BucketValue getMax() {
        return BucketValue.FIXED;
    }

    @Override
    public final BucketValue getDefault() {
        return BucketValue.FIXED;
    }
}
