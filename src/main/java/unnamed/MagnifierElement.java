package unnamed;

/**
 * The cursor of an editable text field (kind 8): while the field is focused and its selection is
 * collapsed, a bar of the cursor brush is drawn over the content at the cursor's offset (mapped
 * through the visual transformation), two dp wide and as tall as the line.
 */
public final class MagnifierElement extends ModifierNodeElement {
    /** Width of the cursor, in dp. */
    public static final float CURSOR_WIDTH_DP = 2f;
    public final Brush brush;
    public final TextFieldState state;
    public final TextFieldValue value;
    public final OffsetMapping mapping;
    public final int kind;

    public MagnifierElement(Brush brush, TextFieldState state, TextFieldValue value, OffsetMapping mapping, int kind) {
        this.brush = brush;
        this.state = state;
        this.value = value;
        this.mapping = mapping;
        this.kind = kind;
    }

    @Override
    public ModifierNode create() {
        return new DrawModifiers.DrawNodeImpl((DrawCallback) this::drawCursor, false);
    }

    @Override
    public void update(ModifierNode node) {
        ((DrawModifiers.DrawNodeImpl) node).block = (DrawCallback) this::drawCursor;
    }

    /** Draws the cursor bar (after the content, which the node draws first). */
    public void drawCursor(DrawContentDelegate scope) {
        TextFieldState state = this.state;
        if (!state.isVisible() || !SeekPosition.isCollapsed(this.value.selection)) return;
        PositionMapper layout = state.getSelection();
        if (layout == null) return;
        int length = layout.value.input.content.text.length();
        int offset = Math.max(0, Math.min(length, this.mapping.originalToTransformed(SeekPosition.minOf(this.value.selection))));
        FocusRectResult caret = layout.value.getCursorRect(offset);
        float width = scope.ToPx(CURSOR_WIDTH_DP);
        long size = scope.getSize();
        float fieldWidth = Float.intBitsToFloat((int) (size >> 32));
        // Kept inside the field, so a cursor at the end of a full line is still seen.
        float left = Math.min(Math.max(0f, caret.left - width / 2f), Math.max(0f, fieldWidth - width));
        scope.drawRectangle(this.brush, Offset.pack(left, caret.top), Offset.pack(width, caret.bottom - caret.top), 1f, null, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MagnifierElement)) return false;
        MagnifierElement element = (MagnifierElement) other;
        return element.brush == this.brush && element.state == this.state && element.value.equals(this.value) && element.mapping == this.mapping;
    }

    @Override
    public int hashCode() {
        return ((System.identityHashCode(this.brush) * 31 + System.identityHashCode(this.state)) * 31 + this.value.hashCode()) * 31
                + System.identityHashCode(this.mapping);
    }
}
