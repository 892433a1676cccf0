package unnamed;

/** The indent of a paragraph: a of its first line, b of the other lines (packed text units). */
public final class ig2 {
    /** No indent. */
    public static final ig2 c = new ig2(TextUnit.pack(TextUnit.TYPE_SP, 0f), TextUnit.pack(TextUnit.TYPE_SP, 0f));

    public final long a;
    public final long b;

    public ig2(long firstLine, long restLine) {
        this.a = firstLine;
        this.b = restLine;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ig2 && ((ig2) other).a == a && ((ig2) other).b == b;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a) * 31 + Long.hashCode(b);
    }
}
