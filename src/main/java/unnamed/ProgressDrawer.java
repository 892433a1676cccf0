package unnamed;

/** Draws a determinate progress bar: the rounded track, then the filled part up to progress. */
public final class ProgressDrawer implements Transform {
    public final long trackColor;
    public final float progress;
    public final long indicatorColor;

    public ProgressDrawer(long trackColor, float progress, long indicatorColor) {
        this.trackColor = trackColor;
        this.progress = progress;
        this.indicatorColor = indicatorColor;
    }

    /** The draw scope as a delegate with fill operations. */
    static DrawContentDelegate scopeOf(Object scope) {
        return scope instanceof DrawContentDelegate ? (DrawContentDelegate) scope : new DrawContentDelegate((CanvasDrawScope) scope, null);
    }

    /** Fills from start to end (fractions of the width) with round ends. */
    static void bar(DrawContentDelegate scope, float start, float end, long color) {
        long size = scope.getSize();
        float w = Offset.x(size);
        float h = Offset.y(size);
        float left = Math.max(0.0F, start) * w;
        float right = Math.min(1.0F, end) * w;
        if (right <= left) {
            return;
        }
        scope.fillRoundRect(color, Offset.pack(left, 0.0F), Offset.pack(right - left, h), Offset.pack(h / 2.0F, h / 2.0F), null);
    }

    @Override
    public Object invoke(Object scope) {
        DrawContentDelegate draw = scopeOf(scope);
        bar(draw, 0.0F, 1.0F, trackColor);
        bar(draw, 0.0F, progress, indicatorColor);
        return Unit.INSTANCE;
    }
}
