package unnamed;

import android.graphics.Typeface;

/** The platform's default font family. */
public final class TypeFaceFamily extends FontFamily {
    @Override
    public Typeface baseTypeface() {
        return Typeface.DEFAULT;
    }

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
