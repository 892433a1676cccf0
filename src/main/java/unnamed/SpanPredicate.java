package unnamed;

/** A test on a span's item, used to pick the spans of an {@link AnnotatedText} range. */
public interface SpanPredicate {
    /** Boolean.TRUE when the item is wanted. */
    Object invoke(Object item);
}
