package unnamed;

/**
 * The typefaces of one paragraph's font spans: they are resolved through loader (a
 * {@link TypefaceLoader}), and every typeface resolved for a span is kept in the cache chain, newest
 * first, for as long as the paragraph lives.
 */
public final class ParagraphTypefaces {
    public final Object loader;
    public TypefaceCacheEntry cache;
    /** The span callback that resolves typefaces for this paragraph. */
    public final Resolver resolver = new Resolver(this);

    public ParagraphTypefaces(TypefaceLoader loader) {
        this.loader = loader;
    }

    /** The callback handed to the span setter; argument is the paragraph it resolves for. */
    public static final class Resolver {
        public final ParagraphTypefaces argument;

        public Resolver(ParagraphTypefaces argument) {
            this.argument = argument;
        }
    }
}
