package unnamed;

/**
 * Angle limits (degrees) that decide whether a drag counts along an orientation: horizontal up to
 * horizontalMax, vertical in (horizontalMax, verticalMax].
 */
public final class ThresholdConfig {
    public final float horizontalMax;
    public final float verticalMax;

    public ThresholdConfig(float horizontalMax, float verticalMax) {
        this.horizontalMax = horizontalMax;
        this.verticalMax = verticalMax;
    }
}
