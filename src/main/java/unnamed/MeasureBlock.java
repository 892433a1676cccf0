package unnamed;

import java.util.List;

/** Measures a layout's children under constraints and returns the layout result. */
public interface MeasureBlock {
    MetricsSource measure(MeasureScope scope, List measurables, long constraints);
}
