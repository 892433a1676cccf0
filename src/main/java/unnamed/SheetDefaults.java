package unnamed;

/**
 * The modal sheet's defaults object; the sheet touches MARKER (its single instance) before it
 * reads its sizes, so the defaults are initialised first.
 */
public final class SheetDefaults {
    public static final SheetDefaults MARKER = new SheetDefaults();

    private SheetDefaults() {
    }
}
