/*
 * Holds the shared colour scheme cache and the default palette. The cache is created once in the
 * static initializer from a SchemeFactory. It is exposed under four field names that all point to
 * one object, which ComposeLambda consumes for its overlay colour. createColorScheme and
 * defaultScheme both return a newly constructed ColorPalette on every call.
 */
package unnamed;

public abstract class DefaultColors {
    public static final SchemeCache scheme;
    /**
     * These are aliases of scheme, assigned in the same statement, so they are the same reference
     * as scheme.
     */
    public static final SchemeCache LOCAL, LOCAL_COLORS, localColors;

    static {
        SchemeFactory factory = new SchemeFactory(12);
        scheme = new SchemeCache(factory);
        LOCAL = LOCAL_COLORS = localColors = scheme;
    }

    /** The default palette (defaultScheme), as the colour scheme local's default builds it. */
    public static ColorPalette createColorScheme() {
        // Delegates unchanged, so each call of either method gives an equal but separate palette.
        return defaultScheme();
    }

    // Builds the default palette from ARGB color values
    public static ColorPalette defaultScheme() {
        // Arguments are positional: the constructor takes them in a fixed order, so inserting,
        // removing or swapping one shifts every later colour into a different role. Values come
        // from shiftHighBits on long literals, toColorLongHigh on int literals, the White and
        // Black constants, and Black at 0.3 alpha through withAlpha.
        return new ColorPalette(
                ColorValue.shiftHighBits(4281631487L), ColorValue.White, ColorValue.shiftHighBits(4281631487L),
                ColorValue.shiftHighBits(4289646079L), ColorValue.shiftHighBits(4293477940L),
                ColorValue.shiftHighBits(4294967295L), ColorValue.shiftHighBits(4294833908L),
                ColorValue.shiftHighBits(4282449922L), ColorValue.shiftHighBits(4290959871L),
                ColorValue.shiftHighBits(4294179071L), ColorValue.shiftHighBits(4290959871L),
                ColorValue.shiftHighBits(4294967295L), ColorValue.shiftHighBits(4290301941L),
                ColorValue.shiftHighBits(4284324863L), ColorValue.White, ColorValue.shiftHighBits(4293322470L),
                ColorValue.White, ColorValue.shiftHighBits(4293980400L), ColorValue.shiftHighBits(4281348144L),
                ColorValue.shiftHighBits(4293980400L), ColorValue.shiftHighBits(4294769916L),
                ColorValue.shiftHighBits(4294111986L), ColorValue.shiftHighBits(4289901234L),
                ColorValue.shiftHighBits(4293980400L), ColorValue.shiftHighBits(4289309097L),
                ColorValue.shiftHighBits(4293980400L), ColorValue.shiftHighBits(4289243304L),
                ColorValue.shiftHighBits(4293587711L), ColorValue.shiftHighBits(4281631487L),
                ColorValue.shiftHighBits(4293587711L), ColorValue.White, ColorValue.Black,
                ColorValue.shiftHighBits(4287402928L), ColorValue.shiftHighBits(4294440951L), ColorValue.Black,
                ColorValue.White, ColorValue.shiftHighBits(3422552064L), ColorValue.shiftHighBits(2566914048L),
                ColorValue.toColorLongHigh(1711276032), ColorValue.shiftHighBits(4289901234L), ColorValue.White,
                ColorValue.Black, ColorValue.shiftHighBits(4287993237L), ColorValue.shiftHighBits(4293454056L),
                ColorValue.shiftHighBits(4288848546L), ColorValue.shiftHighBits(4293454056L), ColorValue.Black,
                ColorValue.shiftHighBits(4292467161L), ColorValue.shiftHighBits(4292927712L),
                ColorValue.withAlpha(ColorValue.Black, 0.3F), ColorValue.toColorLongHigh(1302574029),
                ColorValue.shiftHighBits(4285445631L), ColorValue.toColorLongHigh(251658240));
    }
}
