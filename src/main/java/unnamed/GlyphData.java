package unnamed;

import android.graphics.Typeface;

/**
 * The emoji font loaded for drawing: its typeface, the metadata of its glyphs, and the chars that
 * draw them (two chars, a surrogate pair of the private use area, per glyph index).
 */
public final class GlyphData {
    public final Object typeface;
    public final FontTable metadata;
    public final Object chars;

    /** The font with its metadata list (a {@link FontTable}); one glyph per entry of the list's item vector. */
    public GlyphData(Typeface typeface, Object metadata) {
        this(typeface, metadata instanceof FontTable ? (FontTable) metadata : null, metadata instanceof FontTable ? itemCount((FontTable) metadata) : 0);
    }

    /** The length of the item vector (field 6) of a metadata list. */
    private static int itemCount(FontTable list) {
        int offset = list.fieldOffset(6);
        if (offset == 0) return 0;
        int at = offset + list.base;
        return list.buffer.getInt(at + list.buffer.getInt(at));
    }

    public GlyphData(Typeface typeface, FontTable metadata, int glyphCount) {
        this.typeface = typeface;
        this.metadata = metadata;
        char[] c = new char[glyphCount * 2];
        for (int i = 0; i < glyphCount; i++) {
            Character.toChars(0xF0000 + i, c, i * 2);
        }
        this.chars = c;
    }
}
