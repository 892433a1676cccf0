package unnamed;

/**
 * The layout block of a modal sheet's surface: measures the sheet as it is and places it moved
 * down by the sheet's show/hide progress (offset: 0 shown, 1 hidden). A collapsed sheet moves by
 * its own height plus extraOffsetPx (the bottom padding and insets below it), so at 1 it sits just
 * off the bottom edge; an expanded sheet, aligned to the top, moves by the whole available height.
 * The sheet's height is kept in sheetHeight for the drag gesture.
 */
public final class SheetLayoutCallback implements ComposableLambda3 {
    public final boolean expanded;
    public final AnimState offset;
    public final ParcelableMutableIntState sheetHeight;
    public final float extraOffsetPx;

    public SheetLayoutCallback(boolean expanded, AnimState offset, ParcelableMutableIntState sheetHeight, float extraOffsetPx) {
        this.expanded = expanded;
        this.offset = offset;
        this.sheetHeight = sheetHeight;
        this.extraOffsetPx = extraOffsetPx;
    }

    @Override
    public Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        MeasureScope scope = (MeasureScope) scopeArg;
        long constraints = ((PackedRect) constraintsArg).value;
        final SizedLayoutNode placeable = ((Measurable) measurableArg).measure(constraints);
        final int width = placeable.getWidth();
        final int height = placeable.getHeight();
        int maxHeight = ConstraintMath.maxHeight(constraints);
        final float distance = expanded && maxHeight != Integer.MAX_VALUE ? maxHeight : height + extraOffsetPx;
        return scope.layout(width, height, Layouts.EMPTY_LINES, new MeasureScope.Placement() {
            @Override
            public void invoke(PlaceableNode placementScope) {
                // Read at placement, so the animation moves the sheet without a new measure.
                float progress = ((Number) offset.valueState.getValue()).floatValue();
                PlaceableNode.placeAtOffset(placementScope, placeable, 0, Math.round(progress * distance));
            }
        });
    }
}
