package unnamed;

/** A modifier node that measures and places the content it wraps. */
public interface LayoutModifier {
    /** Measures the wrapped content under the constraints and returns this node's result. */
    MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints);
}
