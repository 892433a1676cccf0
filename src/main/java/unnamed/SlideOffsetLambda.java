/*
 * Draw callback that draws a color rect through PaintScope.drawColorRect, using the stored color
 * value with its alpha scaled by progress and by the animated value's current number.
 */
package unnamed;

public final class SlideOffsetLambda implements Parser {
    public final long durationNanos;
    public final FloatHolder progress;
    public final AnimatedValue offsetProvider;

    public SlideOffsetLambda(long durationNanos, FloatHolder progress, AnimatedValue offsetProvider) {
        this.durationNanos = durationNanos;
        this.progress = progress;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawContentDelegate canvas = (DrawContentDelegate) receiver;
        // Throws NullPointerException for a null receiver.
        canvas.getClass();
        // durationNanos is read as a color value: ColorValue.alpha takes its alpha, and withAlpha
        // below writes the scaled alpha back.
        long dur = this.durationNanos;
        float t = ColorValue.alpha(dur);
        FloatHolder progressState = this.progress;
        float p = progressState.getFloat();
        p = p * t;

        AnimatedValue offset = this.offsetProvider;
        Object current = offset.current();
        float f = ((Number) current).floatValue();
        // Example: alpha 0.5, progress 0.8 and current 0.5 give 0.5 × 0.8 × 0.5 = 0.2.
        float scaled = f * p;
        long offsetVal = ColorValue.withAlpha(dur, scaled);
        long strokeStyle = 0L;
        PaintScope.drawColorRect(canvas, offsetVal, strokeStyle, strokeStyle, 0.0f, 126);
        return Unit.INSTANCE;
    }
}
