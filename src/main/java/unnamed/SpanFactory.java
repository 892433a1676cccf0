package unnamed;

/** Makes int ranges (Kotlin's {@code a..b}). */
public final class SpanFactory {
    private SpanFactory() {
    }

    /** The range from {@code start} to {@code endInclusive}, step 1. */
    public static Span spanOf(int start, int endInclusive) {
        return new Span(start, endInclusive, 1);
    }
}
