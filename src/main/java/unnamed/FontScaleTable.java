package unnamed;

/**
 * The non-linear font scaling curves of large font scales (the platform's tables): for each
 * scale in scaleKeys, the dp size of the sp sizes 8, 10, 12, 14, 18, 20, 24, 30 and 100. Scales
 * between two keys get a curve interpolated between the two tables.
 */
public final class FontScaleTable {
    public static final float[] scaleKeys = {1.15f, 1.3f, 1.5f, 1.8f, 2.0f};
    private static final float[] SP = {8f, 10f, 12f, 14f, 18f, 20f, 24f, 30f, 100f};
    private static final float[][] DP = {
            {9.2f, 11.5f, 13.8f, 16.4f, 19.8f, 21.8f, 25.2f, 30f, 100f},
            {10.4f, 13f, 15.6f, 18.8f, 21.6f, 23.6f, 26.4f, 30f, 100f},
            {12f, 15f, 18f, 22f, 24f, 26f, 28f, 30f, 100f},
            {14.4f, 18f, 21.6f, 24.4f, 27.6f, 30.8f, 32.8f, 34.8f, 100f},
            {16f, 20f, 24f, 26f, 30f, 34f, 36f, 38f, 100f}};
    private static final java.util.concurrent.ConcurrentHashMap<Float, ScaleCurve> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    private FontScaleTable() {
    }

    /** The curve for fontScale, or null below 1.03, where scaling is linear. */
    public static ScaleCurve lookup(float fontScale) {
        if (fontScale < 1.03f) {
            return null;
        }
        return CACHE.computeIfAbsent(fontScale, FontScaleTable::build);
    }

    private static ScaleCurve build(float fontScale) {
        int last = scaleKeys.length - 1;
        if (fontScale >= scaleKeys[last]) {
            // Past the last table, sizes scale linearly from the last table's ratio.
            float[] dp = new float[SP.length];
            for (int i = 0; i < SP.length; i++) {
                dp[i] = DP[last][i] * fontScale / scaleKeys[last];
            }
            return new ScaleCurve.Table(SP, dp);
        }
        float lowerScale = 1.0f;
        float[] lower = SP;
        for (int k = 0; k <= last; k++) {
            if (fontScale == scaleKeys[k]) {
                return new ScaleCurve.Table(SP, DP[k]);
            }
            if (fontScale < scaleKeys[k]) {
                float t = (fontScale - lowerScale) / (scaleKeys[k] - lowerScale);
                float[] dp = new float[SP.length];
                for (int i = 0; i < SP.length; i++) {
                    dp[i] = lower[i] + (DP[k][i] - lower[i]) * t;
                }
                return new ScaleCurve.Table(SP, dp);
            }
            lowerScale = scaleKeys[k];
            lower = DP[k];
        }
        return new ScaleCurve.Table(SP, DP[last]);
    }
}
