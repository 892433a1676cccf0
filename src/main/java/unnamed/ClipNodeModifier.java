/*
 * Builds a drawing step for a cached draw scope. It makes a blurred bitmap of the scope, then
 * draws the content through a ClipContent that holds the callback, the clip flag, the bitmap and
 * layer options built from the stored timestamp.
 */
package unnamed;

public final class ClipNodeModifier implements Parser {

    public final long timestamp;
    public final Action callback;
    public final boolean clip;

    public ClipNodeModifier(final long timestampIn, final Action callbackIn, boolean clipIn) {
        this.timestamp = timestampIn;
        this.callback = callbackIn;
        this.clip = clipIn;
    }

    @Override
    public final Object invoke(Object o) {
        DrawCacheScope drawScope = (DrawCacheScope) o;
        // The second argument is half the width, the float stored in the high 32 bits of the
        // packed size.
        BitmapHolder blurredBitmap = MiniMaxSpeechUtils.getBlurredBitmap(
                drawScope,
                Float.intBitsToFloat((int)(drawScope.cacheParams.size() >> 32)) / 2.0F
        );

        int layerFlags = 5;
        LayerOptions layerOptions = new LayerOptions(layerFlags, this.timestamp);

        return drawScope.drawWithContent(new ClipContent(this.callback, this.clip, blurredBitmap, layerOptions));
    }

}
