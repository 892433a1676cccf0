/*
 * Memoizes a delegate PositionProvider. measure returns the previous result when size, layout
 * direction, bounds and constraints all equal those of the last delegate call. Otherwise it calls
 * the delegate and overwrites all five cache fields with that call's inputs and result. Only one
 * set of inputs is remembered at a time.
 */
package unnamed;

import java.util.Objects;

public final class CachingMeasurer implements PositionProvider {
    public final PositionProvider delegate;
    public PackedSize cachedSize;
    public LayoutDirection cachedDensity;
    public PackedSize cachedConstraints;
    public PackedPosition cachedResult;
    public IntBounds cachedBounds;

    public CachingMeasurer(PositionProvider delegate) {
        this.delegate = delegate;
    }

    // 参数与上次相同时直接返回缓存的结果
    @Override
    public final long measure(IntBounds bounds, long size, LayoutDirection layoutDirection, long constraints) {
        // A null cachedResult means no delegate call has finished yet, so the first measure always
        // goes to the delegate.
        PackedPosition cachedValue = this.cachedResult;
        if (cachedValue != null) {
            PackedSize lastSize = this.cachedSize;
            // bounds is part of the cache key, so new bounds always reach the delegate.
            if ((lastSize == null ? false : PackedSize.areEqual(lastSize.packedValue, size)) && this.cachedDensity == layoutDirection
                    && Objects.equals(this.cachedBounds, bounds)) {
                PackedSize lastConstraints = this.cachedConstraints;
                // Constraints are compared last and only after the other keys match; a null
                // cachedConstraints counts as a miss.
                if (lastConstraints == null ? false : PackedSize.areEqual(lastConstraints.packedValue, constraints)) {
                    return cachedValue.value;
                }
            }
        }
        // Any mismatch replaces every cached field. For example, alternating between two sizes
        // misses on every call, because each call evicts the other size's result.
        long result = this.delegate.measure(bounds, size, layoutDirection, constraints);
        this.cachedSize = new PackedSize(size);
        this.cachedDensity = layoutDirection;
        this.cachedConstraints = new PackedSize(constraints);
        this.cachedResult = new PackedPosition(result);
        this.cachedBounds = bounds;
        return result;
    }
}
