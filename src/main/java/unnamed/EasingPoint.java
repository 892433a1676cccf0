package unnamed;

/** One point of an easing curve: its value and its slope at a fraction. */
public final class EasingPoint {
    public final float value;
    public final float slope;

    public EasingPoint(float value, float slope) {
        this.value = value;
        this.slope = slope;
    }
}
