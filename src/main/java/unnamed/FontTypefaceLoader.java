package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

/** Builds a Typeface from a font provider's font files. */
public final class FontTypefaceLoader {
    private FontTypefaceLoader() {
    }

    /** The typeface of the first font whose result is OK, read from its file; null if none opens. */
    public static Typeface a(Context context, ProviderFontInfo[] fonts) {
        for (ProviderFontInfo font : fonts) {
            if (font.f != 0 || font.a == null) continue;
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.a, "r")) {
                if (pfd == null) continue;
                return new Typeface.Builder(pfd.getFileDescriptor()).setTtcIndex(font.b).setWeight(font.c).setItalic(font.d).build();
            } catch (Exception e) {
                // tries the next font
            }
        }
        return null;
    }
}
