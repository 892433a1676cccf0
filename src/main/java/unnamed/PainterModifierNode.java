/*
 * Paints an optional tint color and an optional brush behind a node's content, then draws the
 * content on top. The RECTANGLE shape fills the whole draw area directly; any other shape first
 * gets an outline, cached by canvas size, layout direction and shape, and rebuilt through an
 * observed TaskDispatcher2 when any of these changes. Each outline kind (rect, rounded rect or
 * path, plain path) has its own fill and brush calls. invalidate clears the cache so the next draw
 * rebuilds the outline.
 */
package unnamed;

public final class PainterModifierNode extends ModifierNode implements EventListener, Invalidatable, ContentActions {
    /**
     * Packed color; ColorValue.UNSPECIFIED means no tint is drawn.
     */
    public long tintColor;
    /**
     * Read and set to null right after the outline task is observed; this slot supplies each
     * freshly built outline.
     */
    public ComposeHelpers pendingPainter;
    public SessionFactory painterSource;
    public float alpha;
    /**
     * Drawn over the tint at alpha; null skips the brush.
     */
    public Brush image;
    /**
     * This field, lastLayoutDirection and lastPainterSource are the cache keys; cachedPainter is
     * reused only while all three still match.
     */
    public long lastSize;
    public LayoutDirection lastLayoutDirection;
    public ComposeHelpers cachedPainter;
    public SessionFactory lastPainterSource;

    @Override
    public final void onEvent(DrawContentDelegate drawScope) {
        CanvasDrawScope canvasScope = drawScope.canvasScope;
        // Identity test: only the shared RECTANGLE instance takes the fast path, and any other
        // shape builds an outline.
        if (painterSource == ShapeDefaults.RECTANGLE) {
            // 矩形形状：颜色和图片直接铺满整个绘制区域，之后再绘制内容。
            if (!ColorValue.isSame(tintColor, ColorValue.UNSPECIFIED)) {
                PaintScope.drawColorRect(drawScope, tintColor, 0L, 0L, 0.0f, 126);
            }
            Brush brush = image;
            if (brush != null) {
                PaintScope.drawBrushRect(drawScope, brush, 0L, 0L, alpha, null, 118);
            }
        } else {
            FillStyle drawStyle = FillStyle.INSTANCE;
            ComposeHelpers painter;
            // 尺寸、布局方向和形状都未变时复用上次的轮廓。
            if (PackedSize.areEqual(canvasScope.getSize(), lastSize)
                    && drawScope.getLayoutDirection() == lastLayoutDirection
                    && ObjectUtils.areEqual(lastPainterSource, painterSource)) {
                painter = cachedPainter;
                // Dereferences painter, so a missing cached outline fails here with a
                // NullPointerException instead of inside a draw call.
                painter.getClass();
            } else {
                // Passes a TaskDispatcher2 for this node and draw scope to DialogUtils.observe,
                // then takes pendingPainter and clears it so a later rebuild cannot reuse this
                // outline.
                TaskDispatcher2 outlineTask = new TaskDispatcher2(8, this, drawScope);
                DialogUtils.observe(this, outlineTask);
                painter = pendingPainter;
                pendingPainter = null;
            }
            // Keys are refreshed on both paths, so the next frame compares against this one.
            cachedPainter = painter;
            lastSize = canvasScope.getSize();
            lastLayoutDirection = drawScope.getLayoutDirection();
            lastPainterSource = painterSource;
            painter.getClass();
            // Tint is drawn before the brush, so the brush paints over it.
            if (!ColorValue.isSame(tintColor, ColorValue.UNSPECIFIED)) {
                long color = tintColor;
                if (painter instanceof RectOutline) {
                    FocusRectResult rect = ((RectOutline) painter).rect;
                    float left = rect.left;
                    float top = rect.top;
                    // Packs left into the high 32 bits and top into the low 32 bits, e.g. left
                    // 1.0f, top 0.0f give 0x3F80000000000000L.
                    drawScope.fillRect(color,
                            (long)Float.floatToRawIntBits(left) << 32 | (long)Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
                            Ranges.sizeOf(rect), 1.0f, drawStyle, 3);
                } else if (painter instanceof BoundsSpec) {
                    BoundsSpec item = (BoundsSpec) painter;
                    PathWrapper visualPath = item.handle;
                    if (visualPath != null) {
                        drawScope.fillPath(visualPath, color, 1.0f, drawStyle);
                    } else {
                        // Uses the names as they stand: cornerX holds top and cornerY holds left.
                        // Bounds left 10, top 20, right 110, bottom 70 give origin (10, 20) and
                        // size (100, 50).
                        RoundedRect holder = item.bounds;
                        float cornerX = holder.top;
                        float cornerY = holder.left;
                        float f = Float.intBitsToFloat((int)(holder.bottomLeft >> 32));
                        long origin = (long)Float.floatToRawIntBits(cornerY) << 32 | (long)Float.floatToRawIntBits(cornerX) & 0xFFFFFFFFL;
                        float width = holder.right - cornerY;
                        float height = holder.bottom - cornerX;
                        long size = (long)Float.floatToRawIntBits(width) << 32 | (long)Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                        // Only the x radius of bottomLeft (its high 32 bits) is read, and it is
                        // used for both axes.
                        long radius = (long)Float.floatToRawIntBits(f) << 32 | (long)Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                        drawScope.fillRoundRect(color, origin, size, radius, drawStyle);
                    }
                } else if (painter instanceof PathBoundsProvider) {
                    drawScope.fillPath(((PathBoundsProvider)painter).pathHolder, color, 1.0f, drawStyle);
                } else {
                    // The return also skips drawContent2 for an unknown outline type.
                    Logger.unreachable();
                    return;
                }
            }
            Brush brush = image;
            if (brush != null) {
                float alpha = this.alpha;
                if (painter instanceof RectOutline) {
                    FocusRectResult rect = ((RectOutline) painter).rect;
                    float left = rect.left;
                    float top = rect.top;
                    drawScope.drawRectangle(brush,
                            (long)Float.floatToRawIntBits(left) << 32 | (long)Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
                            Ranges.sizeOf(rect), alpha, drawStyle, 3);
                } else if (painter instanceof BoundsSpec) {
                    BoundsSpec item = (BoundsSpec) painter;
                    PathWrapper visualPath = item.handle;
                    if (visualPath != null) {
                        drawScope.drawPath(visualPath, brush, alpha, drawStyle, 3);
                    } else {
                        RoundedRect holder = item.bounds;
                        float cornerX = holder.top;
                        float cornerY = holder.left;
                        float f = Float.intBitsToFloat((int)(holder.bottomLeft >> 32));
                        long origin = (long)Float.floatToRawIntBits(cornerY) << 32 | (long)Float.floatToRawIntBits(cornerX) & 0xFFFFFFFFL;
                        float width = holder.right - cornerY;
                        float height = holder.bottom - cornerX;
                        long size = (long)Float.floatToRawIntBits(width) << 32 | (long)Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                        long radius = (long)Float.floatToRawIntBits(f) << 32 | (long)Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                        // Unpacks origin and size into edges and draws on the canvas directly;
                        // origin (10, 20) with size (100, 50) gives the rect 10, 20, 110, 70.
                        CanvasDrawScope contentScope = drawScope.canvasScope;
                        CanvasOps canvasBridge = contentScope.drawParams.canvas;
                        float left2 = Float.intBitsToFloat((int)(origin >> 32));
                        float top2 = Float.intBitsToFloat((int)(origin & 0xFFFFFFFFL));
                        float right = Float.intBitsToFloat((int)(origin >> 32));
                        float right2 = right + Float.intBitsToFloat((int)(size >> 32));
                        float bottom2 = Float.intBitsToFloat((int)(origin & 0xFFFFFFFFL));
                        canvasBridge.drawRoundRect(left2, top2, right2, bottom2 + Float.intBitsToFloat((int)(size & 0xFFFFFFFFL)),
                                Float.intBitsToFloat((int)(radius >> 32)),
                                Float.intBitsToFloat((int)(radius & 0xFFFFFFFFL)),
                                contentScope.configurePaint(brush, drawStyle, alpha, null, 3, 1));
                    }
                } else if (painter instanceof PathBoundsProvider) {
                    drawScope.drawPath(((PathBoundsProvider)painter).pathHolder, brush, alpha, drawStyle, 3);
                } else {
                    Logger.unreachable();
                    return;
                }
            }
        }
        // Content is drawn last on both branches, so the background stays beneath it.
        drawScope.drawContent2();
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final void bindProperties(ResultCallback visitor) {
        // Exposes the current shape, not the cached outline, to the visitor.
        SemanticsHelper.applyShape(visitor, painterSource);
    }

    @Override
    public final void invalidate() {
        // With lastLayoutDirection null, the next draw cannot match the cache and so rebuilds the
        // outline.
        lastSize = 9205357640488583168L;
        lastLayoutDirection = null;
        cachedPainter = null;
        lastPainterSource = null;
        HookSupport.invalidateNode(this);
    }
}
