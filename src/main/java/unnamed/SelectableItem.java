package unnamed;

/**
 * One piece of selectable text inside a selection container: its id, where it is placed and how
 * its text is laid out (both kept current by its {@link SelectionController}), and its part of
 * the container's selection.
 */
public final class SelectableItem {
    public final long id;
    public final TaskQueueHolder registrar;
    /** Where the text is placed; null while it is not. */
    public LayoutCoordinates placement;
    /** The text's current layout; null before the first layout. */
    public TextLayout textLayout;

    public SelectableItem(long id, TaskQueueHolder registrar) {
        this.id = id;
        this.registrar = registrar;
    }

    /** The controller whose entry gives placement and layout, when the item belongs to one. */
    public SelectionController controller;

    /** The coordinates while attached, else null. */
    public LayoutCoordinates coordinates() {
        LayoutCoordinates c = this.controller != null && this.controller.entry.first instanceof LayoutCoordinates ? (LayoutCoordinates) this.controller.entry.first : this.placement;
        return c != null && c.isAttached() ? c : null;
    }

    public LayoutCoordinates layoutCoordinates() {
        return coordinates();
    }

    private TextLayout layout() {
        if (this.controller != null && this.controller.entry.second instanceof TextLayout) return (TextLayout) this.controller.entry.second;
        return this.textLayout;
    }

    public AnnotatedText getText() {
        TextLayout layout = layout();
        return layout == null ? new AnnotatedText("") : layout.input.content;
    }

    public TextLayout getLayout() {
        return layout();
    }

    /** The current layout, read when needed (null before the first layout). */
    public final AnimatedValue layoutSource = this::getLayout;

    /**
     * The end of the last line that is visible in layout: the last line when the text was cut by
     * maxLines or fits, else the last line whose bottom lies inside the layout's height.
     */
    public int lastVisibleOffset(TextLayout layout) {
        ParagraphMetrics lines = layout.paragraphs;
        int lineCount = lines.lineCount;
        if (lineCount == 0) return 0;
        int lastLine = lineCount - 1;
        if (!lines.didExceedMaxLines && lines.height > layout.height()) {
            int visible = lines.lineAt(layout.height());
            while (visible > 0 && lines.lineTop(visible) >= layout.height()) visible--;
            lastLine = Math.min(visible, lastLine);
        }
        return lines.lineEnd(lastLine, true);
    }

    /** This text's part of the container's selection, or null. */
    public Selection getSelection() {
        return (Selection) this.registrar.getState().get(this.id);
    }

    /** The offset under a position in this text's coordinates, or -1 without a layout. */
    public int offsetAt(long localPosition) {
        TextLayout layout = layout();
        return layout == null ? -1 : layout.offsetAt(localPosition);
    }

    /**
     * Where the start (or end) handle of a selection stands in this text, in its coordinates;
     * Offset.Unspecified when that end is in another text or there is no layout.
     */
    public long handlePosition(Selection selection, boolean isStartHandle) {
        TextLayout layout = layout();
        AnchorInfo anchor = isStartHandle ? selection.start : selection.end;
        if (layout == null || anchor.selectableId != this.id) return Offset.Unspecified;
        int offset = Math.max(0, Math.min(anchor.offset, layout.input.content.length()));
        return UiComposeUtils.getCursorOffset(layout, offset, isStartHandle, selection.handlesCrossed);
    }

    /** The whole text as a selection. */
    public Selection selectAll() {
        TextLayout layout = layout();
        if (layout == null) return null;
        int length = layout.input.content.length();
        if (length == 0) return null;
        return new Selection(new AnchorInfo(layout.bidiRunDirectionAt(0), 0, this.id), new AnchorInfo(layout.bidiRunDirectionAt(Math.max(0, length - 1)), length, this.id), false);
    }
}
