package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layouts: flowRow lays its children out left to right and wraps them onto new lines when a
 * line is full (or holds maxItemsInEachRow items), up to maxLines lines.
 */
public final class RowLayouts {
    private RowLayouts() {
    }

    /**
     * Emits a flow row. Bits of defaults select default arguments: 4 vertical arrangement (top,
     * no spacing), 8 item alignment (top), 16 maxItemsInEachRow (no limit), 32 maxLines (no
     * limit). content is called with the row scope.
     */
    public static void flowRow(Modifier modifier, Object horizontalArrangement, Object verticalArrangement, Object itemAlignment,
            int maxItemsInEachRow, int maxLines, Object content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1098475987);
        Object vertical = (defaults & 4) != 0 ? null : verticalArrangement;
        Object alignment = (defaults & 8) != 0 ? null : itemAlignment;
        int maxItems = (defaults & 16) != 0 || maxItemsInEachRow <= 0 ? Integer.MAX_VALUE : maxItemsInEachRow;
        int lines = (defaults & 32) != 0 || maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        boolean invalid = composer.changed(horizontalArrangement) | composer.changed(vertical) | composer.changed(alignment)
                | composer.changed(maxItems) | composer.changed(lines);
        Object remembered = composer.rememberedValue();
        if (invalid || !(remembered instanceof FlowRowPolicy)) {
            remembered = new FlowRowPolicy(horizontalArrangement, vertical, alignment, maxItems, lines);
            composer.updateRememberedValue(remembered);
        }
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, (FlowRowPolicy) remembered, () -> {
            if (content != null) {
                Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0);
            }
        }, composer);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new Restart(modifier, horizontalArrangement, verticalArrangement, itemAlignment, maxItemsInEachRow, maxLines,
                    content, changed, defaults);
        }
    }

    /** Composes the flow row again with the same arguments. */
    public static final class Restart {
        private final Modifier modifier;
        private final Object horizontalArrangement;
        private final Object verticalArrangement;
        private final Object itemAlignment;
        private final int maxItemsInEachRow;
        private final int maxLines;
        private final Object content;
        private final int changed;
        private final int defaults;

        Restart(Modifier modifier, Object horizontalArrangement, Object verticalArrangement, Object itemAlignment, int maxItemsInEachRow,
                int maxLines, Object content, int changed, int defaults) {
            this.modifier = modifier;
            this.horizontalArrangement = horizontalArrangement;
            this.verticalArrangement = verticalArrangement;
            this.itemAlignment = itemAlignment;
            this.maxItemsInEachRow = maxItemsInEachRow;
            this.maxLines = maxLines;
            this.content = content;
            this.changed = changed;
            this.defaults = defaults;
        }

        public Object invoke(Object composer, Object force) {
            flowRow(modifier, horizontalArrangement, verticalArrangement, itemAlignment, maxItemsInEachRow, maxLines, content,
                    (Composer) composer, changed | 1, defaults);
            return Unit.INSTANCE;
        }
    }

    /** The measure policy of a flow row. */
    public static final class FlowRowPolicy implements MeasurePolicy {
        public final Object horizontalArrangement;
        public final Object verticalArrangement;
        public final Object itemAlignment;
        public final int maxItemsInEachRow;
        public final int maxLines;

        public FlowRowPolicy(Object horizontalArrangement, Object verticalArrangement, Object itemAlignment, int maxItemsInEachRow, int maxLines) {
            this.horizontalArrangement = horizontalArrangement;
            this.verticalArrangement = verticalArrangement;
            this.itemAlignment = itemAlignment;
            this.maxItemsInEachRow = maxItemsInEachRow;
            this.maxLines = maxLines;
        }

        private static float spacingOf(Object arrangement) {
            if (arrangement instanceof ArrangementProvider) {
                return ((ArrangementProvider) arrangement).spacing();
            }
            if (arrangement instanceof HorizontalArrangement) {
                return ((HorizontalArrangement) arrangement).spacing();
            }
            if (arrangement instanceof VerticalArrangement) {
                return ((VerticalArrangement) arrangement).spacing();
            }
            return 0.0F;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
            int maxWidth = ConstraintMath.maxWidth(constraints);
            int maxHeight = ConstraintMath.maxHeight(constraints);
            int hGap = scope.roundToPx(spacingOf(horizontalArrangement));
            int vGap = scope.roundToPx(spacingOf(verticalArrangement));
            long childConstraints = ConstraintMath.create(0, maxWidth, 0, maxHeight);
            List<List<SizedLayoutNode>> lines = new ArrayList<>();
            List<SizedLayoutNode> line = new ArrayList<>();
            int lineWidth = 0;
            int widest = 0;
            for (Object measurable : measurables) {
                SizedLayoutNode placeable = ((Measurable) measurable).measure(childConstraints);
                int width = placeable.centerX;
                boolean full = !line.isEmpty() && (line.size() >= maxItemsInEachRow
                        || maxWidth != ConstraintMath.Infinity && lineWidth + hGap + width > maxWidth);
                if (full) {
                    lines.add(line);
                    widest = Math.max(widest, lineWidth);
                    if (lines.size() >= maxLines) {
                        line = null;
                        break;
                    }
                    line = new ArrayList<>();
                    lineWidth = 0;
                }
                lineWidth += (line.isEmpty() ? 0 : hGap) + width;
                line.add(placeable);
            }
            if (line != null && !line.isEmpty()) {
                lines.add(line);
                widest = Math.max(widest, lineWidth);
            }
            int[] lineHeights = new int[lines.size()];
            int totalHeight = 0;
            for (int i = 0; i < lines.size(); i++) {
                int height = 0;
                for (SizedLayoutNode placeable : lines.get(i)) {
                    height = Math.max(height, placeable.centerY);
                }
                lineHeights[i] = height;
                totalHeight += height + (i > 0 ? vGap : 0);
            }
            final int rowWidth = ConstraintMath.constrainWidth(widest, constraints);
            final int rowHeight = ConstraintMath.constrainHeight(totalHeight, constraints);
            final LayoutDirection direction = scope.getLayoutDirection();
            final List<List<SizedLayoutNode>> placedLines = lines;
            return scope.layout(rowWidth, rowHeight, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                int y = 0;
                for (int i = 0; i < placedLines.size(); i++) {
                    List<SizedLayoutNode> items = placedLines.get(i);
                    int[] widths = new int[items.size()];
                    for (int j = 0; j < widths.length; j++) {
                        widths[j] = items.get(j).centerX;
                    }
                    int[] xs = new int[widths.length];
                    if (horizontalArrangement instanceof HorizontalArrangement) {
                        ((HorizontalArrangement) horizontalArrangement).arrangeHorizontal(scope, rowWidth, widths, direction, xs);
                    } else {
                        int x = 0;
                        for (int j = 0; j < widths.length; j++) {
                            xs[j] = direction == LayoutDirection.Rtl ? rowWidth - x - widths[j] : x;
                            x += widths[j] + hGap;
                        }
                    }
                    for (int j = 0; j < widths.length; j++) {
                        SizedLayoutNode placeable = items.get(j);
                        int dy = (int) BoxPolicy.align(itemAlignment, 0, placeable.centerY, 0, lineHeights[i], direction);
                        PlaceableNode.placeAtOffset(placementScope, placeable, xs[j], y + dy);
                    }
                    y += lineHeights[i] + vGap;
                }
            });
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof FlowRowPolicy)) {
                return false;
            }
            FlowRowPolicy that = (FlowRowPolicy) other;
            return java.util.Objects.equals(that.horizontalArrangement, horizontalArrangement)
                    && java.util.Objects.equals(that.verticalArrangement, verticalArrangement)
                    && java.util.Objects.equals(that.itemAlignment, itemAlignment)
                    && that.maxItemsInEachRow == maxItemsInEachRow && that.maxLines == maxLines;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(horizontalArrangement, verticalArrangement, itemAlignment, maxItemsInEachRow, maxLines);
        }
    }
}
