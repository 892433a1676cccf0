package unnamed;

/**
 * What a selection gesture found in one selectable text: its id and slot (line), the raw start,
 * end and previous handle offsets, and the text's layout.
 */
public final class SelectionInfo {
    public final long id;
    public final int line;
    public final int startOffset;
    public final int offset;
    public final int previousOffset;
    public final TextLayout layout;

    public SelectionInfo(long id, int line, int startOffset, int offset, int previousOffset, TextLayout layout) {
        this.id = id;
        this.line = line;
        this.startOffset = startOffset;
        this.offset = offset;
        this.previousOffset = previousOffset;
        this.layout = layout;
    }

    public int textLength() {
        return this.layout.input.content.length();
    }

    public CrossState crossState() {
        if (this.startOffset < this.offset) return CrossState.NOT_CROSSED;
        if (this.startOffset > this.offset) return CrossState.CROSSED;
        return CrossState.COLLAPSED;
    }

    public AnchorInfo anchorFor(int offset) {
        int length = textLength();
        TextPosition direction = length == 0 ? TextPosition.Ltr : this.layout.bidiRunDirectionAt(Math.max(0, Math.min(offset, length)));
        return new AnchorInfo(direction, offset, this.id);
    }

    /** The selection from start to end in this text. */
    public Selection rangeBetween(int start, int end) {
        return new Selection(anchorFor(start), anchorFor(end), start > end);
    }

    @Override
    public String toString() {
        return "SelectableInfo(id=" + id + ", range=(" + startOffset + "-" + crossState() + "," + offset + "), prevOffset=" + previousOffset + ")";
    }
}
