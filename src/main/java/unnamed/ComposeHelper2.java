package unnamed;

/**
 * Layout helpers of the scan screen: padding by a padding-values record, symmetric padding, and a
 * linear progress bar.
 */
public final class ComposeHelper2 {
    /** Colour of the filled part of a progress bar. */
    static final long BAR_COLOR = ColorValue.fromArgb(0xFF3482FF);
    /** Colour of the track of a progress bar. */
    static final long TRACK_COLOR = ColorValue.fromArgb(0xFFE3E6EB);

    private ComposeHelper2() {
    }

    /** modifier padded by the four sides of padding (start, top, end, bottom). */
    public static Modifier padding(Modifier modifier, PaddingValues padding) {
        return modifier.then(new PaddingElement(padding.start, padding.top, padding.end, padding.bottom));
    }

    /** modifier padded horizontally and vertically; mask bit 0 and 1 use 0 for a missing side. */
    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical, int mask) {
        return ApiUtils.padding(modifier, horizontal, vertical, mask);
    }

    /**
     * A full-width bar of the given height (dp) showing progress from 0 to 1 in color over a
     * track; a null progress shows the bar empty (the amount is unknown). defaults bit 2 uses the
     * standard colour, bit 3 the standard height of 4 dp.
     */
    public static void progressBar(Modifier modifier, Float progress, Object color, float height, Composer composer, int changed, int defaults) {
        long barColor = (defaults & 4) != 0 || !(color instanceof Number) ? BAR_COLOR : ((Number) color).longValue();
        float barHeight = (defaults & 8) != 0 ? 4.0F : height;
        float fraction = progress == null ? 0.0F : LayoutSupport.clamp(progress, 0.0F, 1.0F);
        composer.startReplaceGroup(-1627363420);
        Modifier bar = SizeModifiers.height(modifier.then(SizeModifiers.FILL_WIDTH), barHeight)
                .then(new CanvasBox.DrawBehindElement(new BarFill(fraction, barColor)));
        LayoutSupport.spacer(composer, bar);
        composer.endReplaceGroup();
    }

    /** Draws the track over the whole area and the first fraction of it in color. */
    static final class BarFill implements DrawCallback {
        final float fraction;
        final long color;

        BarFill(float fraction, long color) {
            this.fraction = fraction;
            this.color = color;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            long size = scope.getSize();
            float width = Offset.x(size);
            float height = Offset.y(size);
            long radius = Offset.pack(height / 2.0F, height / 2.0F);
            scope.fillRoundRect(TRACK_COLOR, 0L, size, radius, null);
            if (fraction > 0.0F) {
                scope.fillRoundRect(color, 0L, Offset.pack(width * fraction, height), radius, null);
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BarFill && ((BarFill) other).fraction == fraction && ((BarFill) other).color == color;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(fraction) * 31 + Long.hashCode(color);
        }
    }
}
