package unnamed;

/** The composition local of the selection colors (readable as COLORS or LOCAL); defaults to {@link SelectionColors#DEFAULT}. */
public final class SelectionColorLocals {
    public static final StaticValueLocal COLORS = new StaticValueLocal(() -> SelectionColors.DEFAULT);
    public static final StaticValueLocal LOCAL = COLORS;

    private SelectionColorLocals() {
    }
}
