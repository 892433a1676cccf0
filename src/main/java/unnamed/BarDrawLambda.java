package unnamed;

/**
 * Draws one bar of a count-bars list: a track in a light tint of barColor and a bar of
 * count / scale of the width (scale is the largest count, at least 1).
 */
public final class BarDrawLambda implements Parser {
    public final long barColor;
    public final long count;
    public final float scale;

    public BarDrawLambda(long barColor, long count, float scale) {
        this.barColor = barColor;
        this.count = count;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object scope) {
        new ChartSections.BarDrawer(count / scale, barColor).onDraw((DrawContentDelegate) scope);
        return Unit.INSTANCE;
    }
}
