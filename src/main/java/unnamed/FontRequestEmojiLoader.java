package unnamed;

import android.content.Context;
import android.provider.FontRequest;

/**
 * Loads the emoji font from a font provider: fetches the font (c), and the loading task reports
 * the built metadata or the failure to the callback h under lock d; b ends the load.
 */
public final class FontRequestEmojiLoader {
    public final Context a;
    public final FontRequest e;
    public final FontFetcher c;
    public final Object d = new Object();
    /** The callback of the running load; null when there is none. */
    public EmojiLoadCallback h;

    public FontRequestEmojiLoader(Context context, FontRequest request, FontFetcher fontProvider) {
        this.a = context.getApplicationContext();
        this.e = request;
        this.c = fontProvider;
    }

    /** Starts a load reporting to callback. */
    public void load(EmojiLoadCallback callback) {
        synchronized (this.d) {
            this.h = callback;
        }
    }

    /** Fetches the fonts of the request and returns the first (its result code tells if it is usable). */
    public ProviderFontInfo c() throws Exception {
        ProviderFontInfo[] fonts = this.c.fetchFonts(this.a, this.e);
        if (fonts.length == 0) throw new RuntimeException("fetchFonts failed (empty result)");
        return fonts[0];
    }

    /** Ends the load: the callback is dropped. */
    public void b() {
        synchronized (this.d) {
            this.h = null;
        }
    }
}
