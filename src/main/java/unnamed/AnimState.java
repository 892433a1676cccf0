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

    /** Moves the animation to value. */
    public void snapTo(float value) {
        valueState.setValue(value);
    }
}
