package unnamed;

/** Formats floats for toString output: one decimal place, as 12.5 or 3.0 (NaN and infinities as such). */
public final class FloatFormat {
    private FloatFormat() {
    }

    public static String toFixed(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        float rounded = Math.round(value * 10.0F) / 10.0F;
        return String.valueOf(rounded);
    }
}
