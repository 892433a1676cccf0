package unnamed;

/**
 * A value that follows a target (an Animatable): its state (fraction) holds the current value,
 * converted to and from animation vectors by converter; changes smaller than the visibility
 * threshold in every component are not applied.
 */
public final class ArcAnimator {
    public final FunctionPair converter;
    public final Object visibilityThreshold;
    public final AnimationState fraction;

    /** defaults bit 3: no label given (this animator keeps none). */
    public ArcAnimator(Object initial, FunctionPair converter, Object visibilityThreshold, int defaults) {
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
        this.fraction = new AnimationState(converter, initial, null, 4);
    }

    /** The current value. */
    public Object getValue() {
        return this.fraction.getValue();
    }

    /** Moves to target at once, unless it is within the visibility threshold of the current value. */
    public void snapTo(Object target) {
        Object current = this.fraction.getValue();
        if (current != null && target != null && this.visibilityThreshold != null && withinThreshold(current, target)) {
            return;
        }
        this.fraction.valueState.setValue(target);
        this.fraction.velocity.reset();
    }

    private boolean withinThreshold(Object current, Object target) {
        FloatVector from = (FloatVector) this.converter.first.invoke(current);
        FloatVector to = (FloatVector) this.converter.first.invoke(target);
        FloatVector limit = (FloatVector) this.converter.first.invoke(this.visibilityThreshold);
        for (int i = 0; i < from.size(); i++) {
            float a = from.get(i);
            float b = to.get(i);
            // A component that is not a number (an unspecified offset) always counts as a change.
            if (Float.isNaN(a) || Float.isNaN(b) || Math.abs(a - b) > limit.get(i)) {
                return false;
            }
        }
        return true;
    }
}
