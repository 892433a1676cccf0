package unnamed;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

/** Asks a downloadable-font provider for the fonts of a request. */
public final class FontFetcher {
    /** The fonts the provider returned; fails when the provider itself cannot be reached. */
    public ProviderFontInfo[] fetchFonts(Context context, FontRequest request) throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] infos = result.getFonts();
        ProviderFontInfo[] fonts = new ProviderFontInfo[infos == null ? 0 : infos.length];
        for (int i = 0; i < fonts.length; i++) fonts[i] = ProviderFontInfo.of(infos[i]);
        return fonts;
    }
}
