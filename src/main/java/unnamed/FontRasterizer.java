package unnamed;

/** Draws one emoji glyph of the emoji font: its index there and its metadata item. */
public final class FontRasterizer {
    public final int index;
    public final GlyphData glyphData;
    private final FontTable item;

    public FontRasterizer(GlyphData glyphData, int index, FontTable item) {
        this.glyphData = glyphData;
        this.index = index;
        this.item = item;
    }

    /** The metadata item of the glyph (width at field 12, height at field 14). */
    public FontTable getTable() {
        return this.item;
    }
}
