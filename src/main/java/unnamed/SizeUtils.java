package unnamed;

/** Setting rows (see SettingItems.item) under the names the panels and pages use. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static void settingsItem(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    public static void settingRow(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /** The value of one hex digit (0-9, a-f, A-F). */
    public static int hexValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /** A dp size packed as two floats: width in the high 32 bits, height in the low. */
    public static long dpSize(int widthDp, int heightDp) {
        return (long) Float.floatToRawIntBits((float) widthDp) << 32 | Float.floatToRawIntBits((float) heightDp) & 0xFFFFFFFFL;
    }

    /** Sets the paint's alpha from a 0..1 fraction; NaN leaves it unchanged. */
    public static void applyAlpha(android.text.TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * 255.0F));
        }
    }
}
