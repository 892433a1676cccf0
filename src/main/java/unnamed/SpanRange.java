package unnamed;

import java.util.Objects;

/** One styled range of an {@link AnnotatedText}: an item (a style or annotation) over start..end, with a tag. */
public final class SpanRange {
    public final int start;
    public final int end;
    public final Object item;
    /** The same item as {@link #item}. */
    public final Object span;
    public final String tag;

    public SpanRange(int start, int end, Object item, String tag) {
        if (start > end) throw new IllegalArgumentException("Reversed range is not supported");
        this.start = start;
        this.end = end;
        this.item = item;
        this.span = item;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpanRange)) return false;
        SpanRange o = (SpanRange) other;
        return start == o.start && end == o.end && Objects.equals(item, o.item) && Objects.equals(tag, o.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end, item, tag);
    }
}
