package unnamed;

/**
 * Composition locals of selection: the registrar of the enclosing selection container (null
 * outside one), and the cursor brush and color of text fields.
 */
public final class SelectionLocals {
    public static final StaticValueLocal REGISTRAR = new StaticValueLocal(() -> null);
    public static final StaticValueLocal BRUSH = new StaticValueLocal(() -> null);
    public static final StaticValueLocal COLOR = new StaticValueLocal(() -> null);

    private SelectionLocals() {
    }
}
