package unnamed;

/** The visual transformation that shows text as it is (kind is the build's lambda kind). */
public final class KeyPolicy implements Masker {
    public final int kind;

    public KeyPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public TransformedText mask(AnnotatedText styledText) {
        return new TransformedText(styledText, OffsetMapping.IDENTITY);
    }
}
