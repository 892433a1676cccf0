package unnamed;

/** A typeface resolved for a span, linked to the one resolved before it, so the chain keeps every resolved typeface alive. */
public final class TypefaceCacheEntry {
    public final TypefaceHolder result;
    public final TypefaceCacheEntry previous;
    /** The resolved typeface. */
    public final Object resolved;

    public TypefaceCacheEntry(TypefaceHolder result, TypefaceCacheEntry previous) {
        this.result = result;
        this.previous = previous;
        this.resolved = result.value;
    }
}
