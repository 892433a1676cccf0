package unnamed;

/**
 * The theme colours. Each colour is a state holding a ColorValue, so content reading it follows a
 * theme switch.
 */
public final class ThemeColors {
    public final ParcelableMutableState primaryColor;
    public final ParcelableMutableState secondaryColor;
    public final ParcelableMutableState outlineColor;
    public final ParcelableMutableState surfaceColor;
    public final ParcelableMutableState backgroundColor;

    public ThemeColors(long primary, long secondary, long outline, long surface, long background) {
        this.primaryColor = ApiHelpers.newValueHolder(new ColorValue(primary));
        this.secondaryColor = ApiHelpers.newValueHolder(new ColorValue(secondary));
        this.outlineColor = ApiHelpers.newValueHolder(new ColorValue(outline));
        this.surfaceColor = ApiHelpers.newValueHolder(new ColorValue(surface));
        this.backgroundColor = ApiHelpers.newValueHolder(new ColorValue(background));
    }

    /** The light MIUI scheme. */
    public static ThemeColors light() {
        return new ThemeColors(ColorValue.fromArgb(0xFF3482FF), ColorValue.fromArgb(0xFFE6E6E6), ColorValue.fromArgb(0xFFD9D9D9),
                ColorValue.fromArgb(0xFFFFFFFF), ColorValue.fromArgb(0xFFF7F7F7));
    }

    /** The primary (accent) colour. */
    public long primary() {
        return ((ColorValue) primaryColor.getValue()).value;
    }

    /** Same as primary: the accent that charts and highlights use. */
    public long accent() {
        return primary();
    }
}
