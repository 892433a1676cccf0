package unnamed;

/**
 * A modifier node that measures and places the content it wraps. The intrinsic sizes default to
 * those of the wrapped content; scope is the intrinsic measure scope the owner passes.
 */
public interface LayoutModifier {
    /** Measures the wrapped content under the constraints and returns this node's result. */
    MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints);

    default int minIntrinsicWidth(Owner scope, Measurable measurable, int height) {
        return measurable.minIntrinsicWidth(height);
    }

    default int maxIntrinsicWidth(Owner scope, Measurable measurable, int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    default int minIntrinsicHeight(Owner scope, Measurable measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }

    default int maxIntrinsicHeight(Owner scope, Measurable measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }
}
