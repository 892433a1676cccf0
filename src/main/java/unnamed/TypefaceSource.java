package unnamed;

/** Resolves a font family, weight, style and synthesis to a typeface (held in a {@link TypefaceHolder}). */
public interface TypefaceSource {
    TypefaceHolder resolveFont(FontFamily fontFamily, FontWeight weight, int fontStyle, int fontSynthesis);
}
