package unnamed;

/**
 * What a text field's context menu reads for its process-text items: whether the field is
 * editable, its typed text, the selection in the shown (visually transformed) text, the mapping of
 * shown offsets back to typed ones, and the menu to close once an item is clicked.
 */
public final class TextSelectionSource {
    /** The typed text, or null when the field has none yet. */
    public Ref text;
    /** The selection in the shown text, or null. */
    public SeekPosition range;
    /** Maps offsets of the shown text back to the typed text. */
    public OffsetTranslator offsets;
    /** The context menu the items are in. */
    public ContextState menuState;
    public boolean editable = true;

    public TextSelectionSource(Ref text, SeekPosition range, OffsetTranslator offsets, ContextState menuState, boolean editable) {
        this.text = text;
        this.range = range;
        this.offsets = offsets;
        this.menuState = menuState;
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /** The typed text the selection is in, or null. */
    public Ref selection() {
        return text;
    }
}
