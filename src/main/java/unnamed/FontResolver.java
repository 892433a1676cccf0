package unnamed;

import android.graphics.Typeface;

/** Resolves a font family, weight, style and synthesis to a platform Typeface. */
public final class FontResolver {
    /** The base coroutine context of asynchronous font loads: nothing injected by default. */
    public static final CoroutineContext defaultTable = EmptyContext.INSTANCE;

    public FontResolver() {
    }

    /** The typeface for the request: style 1 is italic; synthesis lets a missing bold or italic be faked. */
    public Typeface resolve(FontFamily family, FontWeight weight, int fontStyle, int fontSynthesis) {
        String name = family instanceof TypeFaceGeneric ? ((TypeFaceGeneric) family).name : null;
        return TypefaceFactory.create(name, weight, fontStyle);
    }

    public Typeface resolve(TypefaceRequest request) {
        return resolve(request.fontFamily, request.fontWeight, request.fontStyle, request.fontSynthesis);
    }
}
