package unnamed;

/**
 * Size modifiers: fixed or bounded width and height in dp. The element's node measures the content
 * under the incoming constraints narrowed to the requested bounds (NaN bounds are left open).
 */
public final class SizeModifiers {
    public static final EmptyModifier BASE = EmptyModifier.INSTANCE;
    public static final EmptyModifier base = BASE;
    /** Fills the available width. */
    public static final FillModifier FILL_WIDTH = Padding.horizontalOverscrollEffect;

    private SizeModifiers() {
    }

    /** Exactly height dp tall. */
    public static Modifier height(Modifier modifier, float height) {
        return modifier.then(new SizeElement(Float.NaN, height, Float.NaN, height));
    }

    /** Exactly size by size dp. */
    public static Modifier size(Modifier modifier, float size) {
        return size(modifier, size, size);
    }

    /** Exactly width by height dp. */
    public static Modifier size(Modifier modifier, float width, float height) {
        return modifier.then(new SizeElement(width, height, width, height));
    }

    /** At most maxHeight dp tall (bit 0 of mask leaves the minimum open). */
    public static Modifier sized(Modifier modifier, float maxHeight, int mask) {
        return modifier.then(new SizeElement(Float.NaN, Float.NaN, Float.NaN, maxHeight));
    }

    /** At most maxHeight dp tall (NaN: open; bit 0 of mask: the minimum is left open as well). */
    public static Modifier heightIn(Modifier modifier, float maxHeight, int mask) {
        return modifier.then(new SizeElement(Float.NaN, Float.NaN, Float.NaN, maxHeight));
    }

    /** At most maxWidth dp wide (NaN: open). */
    public static Modifier widthIn(Modifier modifier, float maxWidth) {
        return modifier.then(new SizeElement(Float.NaN, Float.NaN, maxWidth, Float.NaN));
    }

    /** At most maxWidth by maxHeight dp (NaN: open). */
    public static Modifier sizeIn(Modifier modifier, float maxWidth, float maxHeight) {
        return modifier.then(new SizeElement(Float.NaN, Float.NaN, maxWidth, maxHeight));
    }

    /** Bounds in dp (NaN: open). */
    public static final class SizeElement extends ModifierNodeElement {
        public final float minWidth;
        public final float minHeight;
        public final float maxWidth;
        public final float maxHeight;

        public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        public ModifierNode create() {
            return new SizeNode(this);
        }

        @Override
        public void update(ModifierNode node) {
            ((SizeNode) node).bounds = this;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SizeElement)) {
                return false;
            }
            SizeElement e = (SizeElement) other;
            return Float.compare(minWidth, e.minWidth) == 0 && Float.compare(minHeight, e.minHeight) == 0
                    && Float.compare(maxWidth, e.maxWidth) == 0 && Float.compare(maxHeight, e.maxHeight) == 0;
        }

        @Override
        public int hashCode() {
            return ((Float.hashCode(minWidth) * 31 + Float.hashCode(minHeight)) * 31 + Float.hashCode(maxWidth)) * 31 + Float.hashCode(maxHeight);
        }
    }

    /** Measures the content within the element's bounds, kept inside the incoming constraints. */
    public static final class SizeNode extends ModifierNode implements LayoutModifier {
        public SizeElement bounds;

        public SizeNode(SizeElement bounds) {
            this.bounds = bounds;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
            int inMinW = ConstraintMath.minWidth(constraints);
            int inMaxW = ConstraintMath.maxWidth(constraints);
            int inMinH = ConstraintMath.minHeight(constraints);
            int inMaxH = ConstraintMath.maxHeight(constraints);
            int maxW = Float.isNaN(bounds.maxWidth) ? inMaxW : clamp(scope.roundToPx(bounds.maxWidth), inMinW, inMaxW);
            int minW = Float.isNaN(bounds.minWidth) ? Math.min(inMinW, maxW) : clamp(scope.roundToPx(bounds.minWidth), inMinW, maxW);
            int maxH = Float.isNaN(bounds.maxHeight) ? inMaxH : clamp(scope.roundToPx(bounds.maxHeight), inMinH, inMaxH);
            int minH = Float.isNaN(bounds.minHeight) ? Math.min(inMinH, maxH) : clamp(scope.roundToPx(bounds.minHeight), inMinH, maxH);
            SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(minW, maxW, minH, maxH));
            return scope.layout(placeable.centerX, placeable.centerY, java.util.Collections.emptyMap(),
                    (MeasureScope.Placement) placementScope -> PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0));
        }

        private static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(value, max));
        }
    }
}
