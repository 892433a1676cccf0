package unnamed;

/** A host palette rebuilt for one accent colour, cached against the original palette. */
public final class CachedPalette {
    public final int accent;
    public final Object palette;

    public CachedPalette(int accent, Object palette) {
        this.accent = accent;
        this.palette = palette;
    }
}
