package unnamed;

import java.util.List;

/** Measures a layout node's children and decides its size and their placement. */
public interface MeasurePolicy {
    /** Measures the children under the constraints; the result places them. */
    MetricsSource measure(MeasureScope scope, List measurables, long constraints);

    default int minIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        int width = 0;
        for (Object child : measurables) {
            width = Math.max(width, ((Measurable) child).minIntrinsicWidth(height));
        }
        return width;
    }

    default int maxIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        int width = 0;
        for (Object child : measurables) {
            width = Math.max(width, ((Measurable) child).maxIntrinsicWidth(height));
        }
        return width;
    }

    default int minIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        int height = 0;
        for (Object child : measurables) {
            height = Math.max(height, ((Measurable) child).minIntrinsicHeight(width));
        }
        return height;
    }

    default int maxIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        int height = 0;
        for (Object child : measurables) {
            height = Math.max(height, ((Measurable) child).maxIntrinsicHeight(width));
        }
        return height;
    }
}
