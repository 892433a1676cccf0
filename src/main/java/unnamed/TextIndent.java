package unnamed;

/** The indent of a paragraph: a of its first line, b of the other lines (packed text units). */
public final class TextIndent {
    /** No indent. */
    public static final TextIndent c = new TextIndent(TextUnit.pack(TextUnit.TYPE_SP, 0f), TextUnit.pack(TextUnit.TYPE_SP, 0f));

    public final long a;
    public final long b;

    public TextIndent(long firstLine, long restLine) {
        this.a = firstLine;
        this.b = restLine;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextIndent && ((TextIndent) other).a == a && ((TextIndent) other).b == b;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a) * 31 + Long.hashCode(b);
    }
}
