package unnamed;

/**
 * A text field's layout together with where its text sits: maps pointer positions (in the
 * decoration box) to text offsets and back, keeping positions inside the visible text area.
 */
public final class PositionMapper {
    public final TextLayout value;
    /** The inner text area and the decoration box around it; null until placed. */
    public LayoutCoordinates innerTextFieldCoordinates;
    public LayoutCoordinates decorationBoxCoordinates;

    public PositionMapper(TextLayout value) {
        this.value = value;
    }

    public CharSequence text() {
        return this.value.input.content;
    }

    /** Moves a decoration-box position into the inner text area's coordinates. */
    public long toOffset(long position) {
        LayoutCoordinates inner = this.innerTextFieldCoordinates;
        LayoutCoordinates decoration = this.decorationBoxCoordinates;
        if (inner == null || decoration == null || !inner.isAttached() || !decoration.isAttached()) return position;
        return inner.localPositionOf(decoration, position);
    }

    /** Clamps a text-area position into the visible part of the text area. */
    private long coerceInVisibleBounds(long position) {
        LayoutCoordinates inner = this.innerTextFieldCoordinates;
        if (inner == null || !inner.isAttached()) return position;
        long size = inner.getSize();
        float x = Math.max(0f, Math.min(Offset.x(position), (float) (int) (size >> 32)));
        float y = Math.max(0f, Math.min(Offset.y(position), (float) (int) size));
        return Offset.pack(x, y);
    }

    /** The text offset at a decoration-box position, kept to the visible area when asked. */
    public int mapOffset(long position, boolean coerceInVisibleBounds) {
        long local = toOffset(position);
        if (coerceInVisibleBounds) local = coerceInVisibleBounds(local);
        return this.value.offsetAt(local);
    }

    public int toIndex(long position, boolean coerceInVisibleBounds) {
        return mapOffset(position, coerceInVisibleBounds);
    }

    /** Whether a decoration-box position lies on a line of text (within its left and right). */
    public boolean containsOffset(long position) {
        long local = coerceInVisibleBounds(toOffset(position));
        float y = Offset.y(local);
        ParagraphMetrics p = this.value.paragraphs;
        int line = p.lineAt(y);
        float x = Offset.x(local);
        return x >= p.lineLeft(line) && x <= p.lineRight(line) && y >= p.lineTop(line) && y <= p.lineBottom(line);
    }

    /** Where a selection handle stands for an offset: the bottom of the cursor there, in the text area. */
    public long handlePosition(int offset, boolean isStartHandle) {
        int length = this.value.input.content.length();
        int clamped = Math.max(0, Math.min(offset, length));
        return UiComposeUtils.getCursorOffset(this.value, clamped, isStartHandle, false);
    }
}
