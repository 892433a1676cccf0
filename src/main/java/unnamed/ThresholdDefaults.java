package unnamed;

/** The default drag angle limits: 30 degrees for horizontal, 90 for vertical. */
public final class ThresholdDefaults {
    public static final ThresholdConfig defaults = new ThresholdConfig(30.0F, 90.0F);

    private ThresholdDefaults() {
    }
}
