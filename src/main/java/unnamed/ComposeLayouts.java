package unnamed;

import java.util.List;

/** Size conversion and two container composables: a box and a start-aligned row. */
public final class ComposeLayouts {
    private ComposeLayouts() {
    }

    /** An integer size (packed ints) as a float size (packed float bits). */
    public static long toPixels(long intSize) {
        float width = (int) (intSize >> 32);
        float height = (int) intSize;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** A box with the modifier; content(scope, composer, 0) emits the children. */
    public static void renderBox(Modifier modifier, Object content, Composer composer) {
        LayoutPlacer.emit(modifier, LayoutPlacer.measurePolicy(LayoutConstants.topStart, false),
                () -> Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0), composer);
    }

    /** A row with the modifier, children packed from the start and centred vertically. */
    public static void placeRow(Modifier modifier, Object content, Composer composer) {
        LayoutPlacer.emit(modifier, RowPolicy.INSTANCE,
                () -> Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0), composer);
    }

    /** Children side by side from the start, each centred in the row's height. */
    public static final class RowPolicy implements MeasurePolicy {
        public static final RowPolicy INSTANCE = new RowPolicy();

        @Override
        public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
            int count = measurables.size();
            SizedLayoutNode[] placeables = new SizedLayoutNode[count];
            int maxWidth = ConstraintMath.maxWidth(constraints);
            int used = 0;
            int height = 0;
            for (int i = 0; i < count; i++) {
                int remaining = maxWidth == ConstraintMath.Infinity ? ConstraintMath.Infinity : Math.max(0, maxWidth - used);
                placeables[i] = ((Measurable) measurables.get(i)).measure(
                        ConstraintMath.create(0, remaining, 0, ConstraintMath.maxHeight(constraints)));
                used += placeables[i].centerX;
                height = Math.max(height, placeables[i].centerY);
            }
            final int rowWidth = ConstraintMath.constrainWidth(used, constraints);
            final int rowHeight = ConstraintMath.constrainHeight(height, constraints);
            final boolean rtl = scope.getLayoutDirection() == LayoutDirection.Rtl;
            return scope.layout(rowWidth, rowHeight, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                int x = 0;
                for (SizedLayoutNode placeable : placeables) {
                    int left = rtl ? rowWidth - x - placeable.centerX : x;
                    PlaceableNode.placeAtOffset(placementScope, placeable, left, (rowHeight - placeable.centerY) / 2);
                    x += placeable.centerX;
                }
            });
        }
    }
}
