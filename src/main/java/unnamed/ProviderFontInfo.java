package unnamed;

import android.net.Uri;

/** A font a font provider returned: its file uri, collection index, weight, italic flag and result code (0 OK). */
public final class ProviderFontInfo {
    public final Uri a;
    public final int b;
    public final int c;
    public final boolean d;
    public final int f;

    public ProviderFontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.a = uri;
        this.b = ttcIndex;
        this.c = weight;
        this.d = italic;
        this.f = resultCode;
    }

    public static ProviderFontInfo of(android.provider.FontsContract.FontInfo info) {
        return new ProviderFontInfo(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
    }
}
