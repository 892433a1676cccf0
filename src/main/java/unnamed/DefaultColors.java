package unnamed;

public abstract class DefaultColors {
    /**
     * The app-wide palette, read from composables through the composer.
     */
    public static final SchemeCache scheme;

    static {
        // Built once, when the class loads.
        SchemeFactory factory = new SchemeFactory(12);
        scheme = new SchemeCache(factory);
    }

    // Builds the default palette from ARGB color values
    public static LocalState defaultScheme() {
        // Arguments are positional and must follow the order of LocalState's constructor. Each
        // long is a 0xAARRGGBB value converted by FontConfig. A few entries use Color2 constants
        // or withAlpha instead.
        return new LocalState(
                FontConfig.shiftHighBits(4281631487L), Color2.White, FontConfig.shiftHighBits(4281631487L),
                FontConfig.shiftHighBits(4289646079L), FontConfig.shiftHighBits(4293477940L),
                FontConfig.shiftHighBits(4294967295L), FontConfig.shiftHighBits(4294833908L),
                FontConfig.shiftHighBits(4282449922L), FontConfig.shiftHighBits(4290959871L),
                FontConfig.shiftHighBits(4294179071L), FontConfig.shiftHighBits(4290959871L),
                FontConfig.shiftHighBits(4294967295L), FontConfig.shiftHighBits(4290301941L),
                FontConfig.shiftHighBits(4284324863L), Color2.White, FontConfig.shiftHighBits(4293322470L),
                Color2.White, FontConfig.shiftHighBits(4293980400L), FontConfig.shiftHighBits(4281348144L),
                FontConfig.shiftHighBits(4293980400L), FontConfig.shiftHighBits(4294769916L),
                FontConfig.shiftHighBits(4294111986L), FontConfig.shiftHighBits(4289901234L),
                FontConfig.shiftHighBits(4293980400L), FontConfig.shiftHighBits(4289309097L),
                FontConfig.shiftHighBits(4293980400L), FontConfig.shiftHighBits(4289243304L),
                FontConfig.shiftHighBits(4293587711L), FontConfig.shiftHighBits(4281631487L),
                FontConfig.shiftHighBits(4293587711L), Color2.White, Color2.Black,
                FontConfig.shiftHighBits(4287402928L), FontConfig.shiftHighBits(4294440951L), Color2.Black,
                Color2.White, FontConfig.shiftHighBits(3422552064L), FontConfig.shiftHighBits(2566914048L),
                FontConfig.toColorLongHigh(1711276032), FontConfig.shiftHighBits(4289901234L), Color2.White,
                Color2.Black, FontConfig.shiftHighBits(4287993237L), FontConfig.shiftHighBits(4293454056L),
                FontConfig.shiftHighBits(4288848546L), FontConfig.shiftHighBits(4293454056L), Color2.Black,
                FontConfig.shiftHighBits(4292467161L), FontConfig.shiftHighBits(4292927712L),
                Color2.withAlpha(Color2.Black, 0.3F), FontConfig.toColorLongHigh(1302574029),
                FontConfig.shiftHighBits(4285445631L), FontConfig.toColorLongHigh(251658240));
    }
}
