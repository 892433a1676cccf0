package unnamed;

import java.util.Objects;

/** Modifier element of a plain-string text: creates and updates the {@link SelectableDelegate} node that lays out and draws it. */
public final class TextElement extends ModifierNodeElement {
    public final String text;
    public final TextStyle style;
    public final FontResolver fontResolver;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;

    public TextElement(String text, TextStyle style, FontResolver fontResolver, int overflow, boolean softWrap, int maxLines, int minLines) {
        this.text = text;
        this.style = style;
        this.fontResolver = fontResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public ModifierNode create() {
        return new SelectableDelegate(new AnnotatedText(this.text), null, this.style, this.fontResolver, this.overflow, this.softWrap, this.maxLines, this.minLines, null);
    }

    @Override
    public void update(ModifierNode node) {
        ((SelectableDelegate) node).update(new AnnotatedText(this.text), this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, null);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextElement)) return false;
        TextElement o = (TextElement) other;
        return text.equals(o.text) && Objects.equals(style, o.style) && Objects.equals(fontResolver, o.fontResolver) && overflow == o.overflow && softWrap == o.softWrap && maxLines == o.maxLines && minLines == o.minLines;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, style, fontResolver, overflow, softWrap, maxLines, minLines);
    }
}
