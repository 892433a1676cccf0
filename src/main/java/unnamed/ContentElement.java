package unnamed;

/**
 * The element of a modifier that draws a content source behind the node's content: the source is
 * scaled by scale to the node's size and placed by alignment.
 */
public final class ContentElement extends ModifierNodeElement {
    public final ContentSource source;
    public final ContentAlignment alignment;
    public final ContentScale scale;
    private final DrawModifiers.DrawElement draw;

    public ContentElement(ContentSource source, ContentAlignment alignment, ContentScale scale) {
        this.source = source;
        this.alignment = alignment;
        this.scale = scale;
        this.draw = new DrawModifiers.DrawElement((DrawCallback) this::drawSource, true);
    }

    @Override
    public ModifierNode create() {
        return draw.create();
    }

    @Override
    public void update(ModifierNode node) {
        draw.update(node);
    }

    private void drawSource(DrawContentDelegate scope) {
        long size = scope.getSize();
        float dstW = Float.intBitsToFloat((int) (size >> 32));
        float dstH = Float.intBitsToFloat((int) size);
        long intrinsic = source.getIntrinsicSize();
        float srcW = Float.intBitsToFloat((int) (intrinsic >> 32));
        float srcH = Float.intBitsToFloat((int) intrinsic);
        // A source without a size of its own fills the node.
        if (!(srcW > 0) || Float.isInfinite(srcW)) srcW = dstW;
        if (!(srcH > 0) || Float.isInfinite(srcH)) srcH = dstH;
        if (dstW > 0 && dstH > 0 && srcW > 0 && srcH > 0) {
            long factor = scale.computeScaleFactor(pack(srcW, srcH), size);
            float w = srcW * Float.intBitsToFloat((int) (factor >> 32));
            float h = srcH * Float.intBitsToFloat((int) factor);
            long offset = alignment.align(packInts(Math.round(w), Math.round(h)),
                    packInts(Math.round(dstW), Math.round(dstH)), scope.getLayoutDirection());
            CanvasDrawScope canvasScope = scope.canvasScope;
            CanvasOps canvas = canvasScope.drawParams.canvas;
            long previous = canvasScope.drawParams.size;
            canvas.save();
            try {
                canvas.translate((float) (int) (offset >> 32), (float) (int) offset);
                canvasScope.drawParams.size = pack(w, h);
                source.drawContent(scope);
            } finally {
                canvasScope.drawParams.size = previous;
                canvas.restore();
            }
        }
        scope.drawContent();
    }

    private static long pack(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xffffffffL);
    }

    private static long packInts(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContentElement)) return false;
        ContentElement o = (ContentElement) other;
        return java.util.Objects.equals(source, o.source) && java.util.Objects.equals(alignment, o.alignment)
                && java.util.Objects.equals(scale, o.scale);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(source, alignment, scale);
    }
}
