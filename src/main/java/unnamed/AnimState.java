package unnamed;

/**
 * The value an animation has reached, held in a state so that whatever reads it (a measure pass,
 * a draw) runs again as the animation moves.
 */
public final class AnimState {
    public final MutableState valueState;

    public AnimState(float initial) {
        this.valueState = new ParcelableMutableState(initial, AdjustmentMode.structural);
    }

    /**
     * Starts at initial (a Float; converter is the float converter, visibilityThreshold the
     * distance below which the value counts as reached, defaults marks omitted arguments).
     */
    public AnimState(Object initial, VectorConverter converter, Object visibilityThreshold, int defaults) {
        this(((Number) initial).floatValue());
    }

    /** Moves the animation to value. */
    public void snapTo(float value) {
        valueState.setValue(value);
    }
}
