package unnamed;

/**
 * The node of a size modifier: measures its content within min and max width and height in dp
 * (NaN: open). With enforceIncoming the bounds are kept inside the incoming constraints;
 * without it they replace them where set.
 */
public final class SizeNode extends ModifierNode implements LayoutModifier {
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;
    public boolean enforceIncoming = true;

    /** The constraints the bounds ask for (open sides: 0 and infinity), before the incoming ones apply. */
    private long targetConstraints(MeasureScope scope) {
        int maxW = Float.isNaN(maxWidth) ? Integer.MAX_VALUE : Math.max(0, scope.roundToPx(maxWidth));
        int maxH = Float.isNaN(maxHeight) ? Integer.MAX_VALUE : Math.max(0, scope.roundToPx(maxHeight));
        int minW = Float.isNaN(minWidth) ? 0 : Math.min(Math.max(0, scope.roundToPx(minWidth)), maxW);
        int minH = Float.isNaN(minHeight) ? 0 : Math.min(Math.max(0, scope.roundToPx(minHeight)), maxH);
        return ConstraintMath.create(minW, maxW, minH, maxH);
    }

    @Override
    public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        long target = targetConstraints(scope);
        int inMinW = ConstraintMath.minWidth(constraints);
        int inMaxW = ConstraintMath.maxWidth(constraints);
        int inMinH = ConstraintMath.minHeight(constraints);
        int inMaxH = ConstraintMath.maxHeight(constraints);
        int minW;
        int maxW;
        int minH;
        int maxH;
        if (enforceIncoming) {
            minW = clamp(ConstraintMath.minWidth(target), inMinW, inMaxW);
            maxW = clamp(ConstraintMath.maxWidth(target), inMinW, inMaxW);
            minH = clamp(ConstraintMath.minHeight(target), inMinH, inMaxH);
            maxH = clamp(ConstraintMath.maxHeight(target), inMinH, inMaxH);
            if (Float.isNaN(minWidth)) {
                minW = Math.min(inMinW, maxW);
            }
            if (Float.isNaN(maxWidth)) {
                maxW = Math.max(inMaxW, minW);
            }
            if (Float.isNaN(minHeight)) {
                minH = Math.min(inMinH, maxH);
            }
            if (Float.isNaN(maxHeight)) {
                maxH = Math.max(inMaxH, minH);
            }
        } else {
            minW = Float.isNaN(minWidth) ? Math.min(inMinW, ConstraintMath.maxWidth(target)) : ConstraintMath.minWidth(target);
            maxW = Float.isNaN(maxWidth) ? Math.max(inMaxW, minW) : ConstraintMath.maxWidth(target);
            minH = Float.isNaN(minHeight) ? Math.min(inMinH, ConstraintMath.maxHeight(target)) : ConstraintMath.minHeight(target);
            maxH = Float.isNaN(maxHeight) ? Math.max(inMaxH, minH) : ConstraintMath.maxHeight(target);
        }
        SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(minW, maxW, minH, maxH));
        return scope.layout(placeable.centerX, placeable.centerY, java.util.Collections.emptyMap(),
                (MeasureScope.Placement) placementScope -> PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
