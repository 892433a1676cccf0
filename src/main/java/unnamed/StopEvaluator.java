package unnamed;

/**
 * Evaluates a ruler derived from other rulers in a placement scope: the largest (max) or smallest
 * of the rulers' values there, skipping rulers that have no value (NaN); defaultValue when none has.
 */
public final class StopEvaluator {
    private StopEvaluator() {
    }

    public static Float evaluate(PlaceableNode scope, boolean max, FloatHalfOp[] rulers, float defaultValue) {
        float result = Float.NaN;
        for (FloatHalfOp ruler : rulers) {
            float value = scope.getAspectRatio(ruler);
            if (Float.isNaN(value)) {
                continue;
            }
            if (Float.isNaN(result)) {
                result = value;
            } else {
                result = max ? Math.max(result, value) : Math.min(result, value);
            }
        }
        return Float.isNaN(result) ? defaultValue : result;
    }
}
