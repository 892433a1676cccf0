package unnamed;

import java.util.ArrayList;

/** Builds an {@link AnnotatedText}: a text and the ranges ({@link SpanRange}) added to {@code spans}. */
public final class AnnotatedBuilder {
    public final StringBuilder text;
    public final ArrayList spans = new ArrayList();

    public AnnotatedBuilder(String text) {
        this.text = new StringBuilder(text);
    }

    /** Starts from an annotated text: its text and all its ranges. */
    public AnnotatedBuilder(AnnotatedText source) {
        this.text = new StringBuilder(source.text);
        if (source.spanStyles != null) this.spans.addAll(source.spanStyles);
        if (source.paragraphStyles != null) this.spans.addAll(source.paragraphStyles);
        if (source.annotations != null) this.spans.addAll(source.annotations);
    }

    public AnnotatedBuilder append(String more) {
        this.text.append(more);
        return this;
    }

    /** The text with its ranges: span styles, paragraph styles and the other annotations apart. */
    public AnnotatedText build() {
        ArrayList spanStyles = new ArrayList();
        ArrayList paragraphStyles = new ArrayList();
        ArrayList annotations = new ArrayList();
        for (Object o : this.spans) {
            SpanRange range = (SpanRange) o;
            if (range.item instanceof SpanStyle) spanStyles.add(range);
            else if (range.item != null && range.item.getClass().getSimpleName().startsWith("ParagraphStyle")) paragraphStyles.add(range);
            else annotations.add(range);
        }
        return new AnnotatedText(this.text.toString(), spanStyles, paragraphStyles, annotations);
    }
}
