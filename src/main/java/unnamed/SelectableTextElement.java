package unnamed;

import java.util.Objects;

/**
 * Modifier element of a styled text inside a selection container: creates the
 * {@link SelectableTextModifier} node, which lays out and draws the text and keeps its
 * {@link SelectionController} informed.
 */
public final class SelectableTextElement extends ModifierNodeElement {
    public final AnnotatedText text;
    public final TextStyle style;
    public final FontResolver fontResolver;
    public final Object onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final SelectionController selectionController;

    public SelectableTextElement(AnnotatedText text, TextStyle style, FontResolver fontResolver, Object onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, SelectionController selectionController) {
        this.text = text;
        this.style = style;
        this.fontResolver = fontResolver;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.selectionController = selectionController;
    }

    @Override
    public ModifierNode create() {
        return new SelectableTextModifier(this.text, null, this.style, null, this.overflow, this.softWrap, this.maxLines, this.minLines, this.selectionController);
    }

    @Override
    public void update(ModifierNode node) {
        SelectableTextModifier modifier = (SelectableTextModifier) node;
        modifier.selectionController = this.selectionController;
        modifier.delegate.onTextLayout = this.onTextLayout;
        modifier.delegate.update(this.text, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, this.selectionController);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectableTextElement)) return false;
        SelectableTextElement o = (SelectableTextElement) other;
        return text.equals(o.text) && Objects.equals(style, o.style) && Objects.equals(fontResolver, o.fontResolver) && onTextLayout == o.onTextLayout && overflow == o.overflow && softWrap == o.softWrap && maxLines == o.maxLines && minLines == o.minLines && Objects.equals(selectionController, o.selectionController);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, style, fontResolver, overflow, softWrap, maxLines, minLines, selectionController);
    }
}
