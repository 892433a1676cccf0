/*
 * A placement callback that captures a measured child, its density source, the measure scope, the
 * target width and height in pixels, and a box policy. On invoke it places the child through
 * LayoutPlacer. The layout direction is read from the scope at call time rather than at
 * construction, and the alignment comes from the policy's alignment field. The argument must be a
 * PlaceableNode, and the result is always Unit.
 */
package unnamed;

public final class LayoutBlockAction implements Parser {
    public final SizedLayoutNode source;
    public final Measurable density;
    public final MeasureScope measureScope;
    public final int widthPx;
    public final int heightPx;
    public final BoxPolicy drawStyle;

    @Override
    public final Object invoke(final Object o) {
        final PlaceableNode placementScope = (PlaceableNode) o;
        final LayoutDirection layoutDirection = this.measureScope.getLayoutDirection();
        Object annotationList = this.drawStyle.alignment;
        LayoutPlacer.place(placementScope, this.source, this.density, layoutDirection, this.widthPx, this.heightPx, annotationList);
        return Unit.INSTANCE;
    }

    public LayoutBlockAction(SizedLayoutNode source, Measurable density, MeasureScope measureScope, int widthPx, int heightPx, BoxPolicy drawStyle) {
        super();
        this.source = source;
        this.density = density;
        this.measureScope = measureScope;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.drawStyle = drawStyle;
    }
}
