package unnamed;

/**
 * Default theme constants. The color index is always 0.
 */
public abstract class ThemeDefaults {
    public static final int defaultColorIndex;

    static {
        defaultColorIndex = 0;
        // Evaluated for their side effects when the class loads; the results are unused.
        HookSupport.colorFromLong(4284900966L);
        ItemUtil.packFloatOne(3);
    }
}
