package unnamed;

/** Reads speech settings within the ranges the engines accept. */
public final class SettingsReader {
    /** Lowest and highest rate or pitch factor passed to the system engine. */
    public static final float MIN_FACTOR = 0.25F;
    public static final float MAX_FACTOR = 4.0F;

    private SettingsReader() {
    }

    /** The setting as a factor between 0.25 and 4, 1 when unset or not a number. */
    public static float readClampedFloat(OptionsMap options, String key) {
        float value = options.getFloat(key);
        if (value <= 0.0F || Float.isNaN(value)) {
            return 1.0F;
        }
        return Math.max(MIN_FACTOR, Math.min(MAX_FACTOR, value));
    }
}
