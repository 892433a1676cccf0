package unnamed;

/**
 * Composition locals of selection: the registrar of the enclosing selection container (null
 * outside one), and the autofill highlight brush and color of text fields (a color other than
 * the default one wins over the brush).
 */
public final class SelectionLocals {
    public static final StaticValueLocal REGISTRAR = new StaticValueLocal(() -> null);
    /** Text fields' autofill highlight color by default: a translucent yellow. */
    public static final long AUTOFILL_HIGHLIGHT = ColorValue.fromArgb(0x4DFFEB3B);
    public static final StaticValueLocal BRUSH = new StaticValueLocal(() -> new SolidColorBrush(AUTOFILL_HIGHLIGHT));
    public static final StaticValueLocal COLOR = new StaticValueLocal(() -> new ColorValue(AUTOFILL_HIGHLIGHT));

    private SelectionLocals() {
    }
}
