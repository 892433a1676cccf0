package unnamed;

import java.util.Objects;

/** Modifier element of a styled text: creates and updates the {@link SelectableDelegate} node that lays out and draws it. */
public final class AnnotatedTextElement extends ModifierNodeElement {
    public final AnnotatedText text;
    public final TextStyle style;
    public final FontResolver fontResolver;
    /** Called with each new layout, or null. */
    public final Object onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;

    public AnnotatedTextElement(AnnotatedText text, TextStyle style, FontResolver fontResolver, Object onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines) {
        this.text = text;
        this.style = style;
        this.fontResolver = fontResolver;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public ModifierNode create() {
        return new SelectableDelegate(this.text, this.onTextLayout, this.style, this.fontResolver, this.overflow, this.softWrap, this.maxLines, this.minLines, null);
    }

    @Override
    public void update(ModifierNode node) {
        SelectableDelegate delegate = (SelectableDelegate) node;
        delegate.onTextLayout = this.onTextLayout;
        delegate.update(this.text, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, null);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnnotatedTextElement)) return false;
        AnnotatedTextElement o = (AnnotatedTextElement) other;
        return text.equals(o.text) && Objects.equals(style, o.style) && Objects.equals(fontResolver, o.fontResolver) && onTextLayout == o.onTextLayout && overflow == o.overflow && softWrap == o.softWrap && maxLines == o.maxLines && minLines == o.minLines;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, style, fontResolver, overflow, softWrap, maxLines, minLines);
    }
}
