package unnamed;

import java.util.Collections;

/**
 * The layout node of an enter/exit transition: it measures the content, takes the size the
 * transition targets (the measured size while none is set), and places the content at the
 * offset the alignment (currentResult) gives between the two sizes, shifted by the slide offset
 * and drawn through the layer block (see OffsetPainter).
 */
public final class TransitionModifier extends ModifierNode implements LayoutModifier {
    public final AnimationData animationData = new AnimationData();
    /** The alignment of the content within the target size; null places it at the origin. */
    public LongBlender currentResult;
    /** The slide offset (an OffsetValue state), or null. */
    public ResolvedValueSource slide;
    /** The graphics-layer block the content is placed with, or null. */
    public Parser layerBlock;
    /** The size the transition animates to (width high, height low), or -1 for the measured size. */
    public long targetSize = -1L;

    @Override
    public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        SizedLayoutNode placeable = measurable.measure(constraints);
        long measured = ((long) placeable.centerX << 32) | (placeable.centerY & 0xffffffffL);
        long target = targetSize != -1L ? targetSize : measured;
        animationData.active = slide != null;
        return scope.layout((int) (target >> 32), (int) target, Collections.emptyMap(),
                new OffsetPainter(this, slide, 0L, measured, target, placeable, 0L, layerBlock));
    }
}
