package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A string with styled ranges (span styles, paragraph styles and annotations), the text that
 * text fields and text layouts take. The plain string is readable as {@code text}, {@code value}
 * or {@code content}.
 */
public final class AnnotatedText implements CharSequence {
    public final String text;
    public final String value;
    public final String content;
    /** Span style ranges: {@link SpanRange} items (item, start, end). */
    public final List spanStyles;
    /** Paragraph style ranges. */
    public final List paragraphStyles;
    /** Other annotations (tags, urls) over ranges. */
    public final List annotations;
    /** All ranges: span styles, paragraph styles and annotations; null when there are none. */
    public final List spans;

    public AnnotatedText(String text) {
        this(text, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    public AnnotatedText(String text, List spanStyles, List paragraphStyles) {
        this(text, spanStyles, paragraphStyles, Collections.emptyList());
    }

    public AnnotatedText(String text, List spanStyles, List paragraphStyles, List annotations) {
        this.text = text;
        this.value = text;
        this.content = text;
        this.spanStyles = spanStyles == null ? Collections.emptyList() : spanStyles;
        this.paragraphStyles = paragraphStyles == null ? Collections.emptyList() : paragraphStyles;
        this.annotations = annotations == null ? Collections.emptyList() : annotations;
        ArrayList all = new ArrayList(this.spanStyles.size() + this.paragraphStyles.size() + this.annotations.size());
        all.addAll(this.spanStyles);
        all.addAll(this.paragraphStyles);
        all.addAll(this.annotations);
        this.spans = all.isEmpty() ? null : Collections.unmodifiableList(all);
    }

    @Override
    public int length() {
        return this.text.length();
    }

    @Override
    public char charAt(int index) {
        return this.text.charAt(index);
    }

    /** The part between start and end, with the ranges clipped to it and shifted to start at 0. */
    @Override
    public AnnotatedText subSequence(int start, int end) {
        if (start > end) throw new IllegalArgumentException("start (" + start + ") should be less or equal to end (" + end + ")");
        if (start == 0 && end == this.text.length()) return this;
        AnnotatedBuilder part = new AnnotatedBuilder(this.text.substring(start, end));
        List local = SpanFilter.subSpans(this, start, end, null);
        if (local != null) part.spans.addAll(local);
        return part.build();
    }

    @Override
    public String toString() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnnotatedText)) return false;
        AnnotatedText o = (AnnotatedText) other;
        return this.text.equals(o.text) && this.spanStyles.equals(o.spanStyles) && this.paragraphStyles.equals(o.paragraphStyles) && this.annotations.equals(o.annotations);
    }

    @Override
    public int hashCode() {
        return ((this.text.hashCode() * 31 + this.spanStyles.hashCode()) * 31 + this.paragraphStyles.hashCode()) * 31 + this.annotations.hashCode();
    }
}
