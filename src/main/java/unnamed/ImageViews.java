package unnamed;

/** The Image and Box composables. */
public final class ImageViews {
    private ImageViews() {
    }

    /**
     * Emits a childless layout drawing painter scaled to fit its bounds (keeping its aspect ratio)
     * and centred, at alpha. The description is the content description of the image.
     */
    public static void image(Painter painter, String contentDescription, Modifier modifier, Object alignment,
            Object contentScale, float alpha, Composer composer, int changed, int defaults) {
        Modifier semantics = contentDescription == null ? modifier
                : SemanticsModifiers.semantics(modifier, receiver -> {
                    ((ResultCallback) receiver).onResult(PropertyKeys.LABELS, java.util.Collections.singletonList(contentDescription));
                    return Unit.INSTANCE;
                });
        Modifier drawn = DrawModifiers.drawWith(semantics, (DrawCallback) scope -> drawFitted(painter, scope, alpha));
        LayoutPlacer.place(drawn, composer, 0);
    }

    private static void drawFitted(Painter painter, DrawContentDelegate scope, float alpha) {
        long intrinsic = painter.getIntrinsicSize();
        long size = scope.getSize();
        float dstW = Float.intBitsToFloat((int) (size >> 32));
        float dstH = Float.intBitsToFloat((int) size);
        float srcW = Float.intBitsToFloat((int) (intrinsic >> 32));
        float srcH = Float.intBitsToFloat((int) intrinsic);
        if (!(srcW > 0) || !(srcH > 0) || !(dstW > 0) || !(dstH > 0)) {
            return;
        }
        float scale = Math.min(dstW / srcW, dstH / srcH);
        float w = srcW * scale;
        float h = srcH * scale;
        CanvasDrawScope canvasScope = scope.canvasScope;
        CanvasOps canvas = canvasScope.drawParams.canvas;
        long previous = canvasScope.drawParams.size;
        canvas.save();
        try {
            canvas.translate((dstW - w) / 2f, (dstH - h) / 2f);
            canvasScope.drawParams.size = ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
            painter.setAlpha(alpha);
            painter.drawContent(scope);
        } finally {
            canvasScope.drawParams.size = previous;
            canvas.restore();
        }
    }

    /** Emits a box with modifier whose children content composes. */
    public static void box(Modifier modifier, Object content, Composer composer) {
        ComposeLayouts.renderBox(modifier, content, composer);
    }
}
