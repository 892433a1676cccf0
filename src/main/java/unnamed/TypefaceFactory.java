package unnamed;

import android.graphics.Typeface;

/** Creates platform typefaces for a family name (null for the default), a weight and a style (1 italic). */
public final class TypefaceFactory {
    private TypefaceFactory() {
    }

    public static Typeface create(String familyName, FontWeight weight, int fontStyle) {
        Typeface base = familyName == null || familyName.isEmpty() ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL);
        int w = weight == null ? 400 : weight.weight;
        return Typeface.create(base, w, fontStyle == 1);
    }
}
