/*
 * A Parser with two unrelated modes, chosen by constructor. Mode 0 draws the content, then draws a
 * bitmap with layer options shifted horizontally by step. Mode 1 is a per-frame callback for a
 * FloatAnimator. Given a frame time, it works out a play time and asks the animator's context for
 * the value at that time. It then passes the change in the remaining amount to a callback parser.
 */
package unnamed;

public final class SeekRoundingAction implements Parser {
    public final int mode;
    public final float step;
    public final Object target;
    public final Object callback;

    public SeekRoundingAction(float f, BitmapHolder bitmapHolder, LayerOptions layerOptions) {
        this.mode = 0;
        this.step = f;
        this.target = bitmapHolder;
        this.callback = layerOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.a;
        Object obj2 = this.callback;
        float f = this.step;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                DrawContentDelegate drawContentDelegate = (DrawContentDelegate) obj;
                drawContentDelegate.drawContent2();
                CanvasOps entry = drawContentDelegate.canvasScope.drawParams.canvas;
                // save before translate and restore in finally keep the shift from reaching later
                // drawing, even if drawImage throws.
                entry.save();
                try {
                    // Float.intBitsToFloat(0) is 0.0f, so only x moves.
                    entry.translate(f, Float.intBitsToFloat(0));
                    drawContentDelegate.drawImage((BitmapHolder) obj3, (LayerOptions) obj2, false);
                    return unit;
                } finally {
                    entry.restore();
                }
            default:
                FloatAnimator floatAnimator = (FloatAnimator) this.target;
                Parser parser = (Parser) obj2;
                long longValue = ((Long) obj).longValue();
                // The first frame seeds lastFrameTime, so its elapsed time is zero.
                if (floatAnimator.lastFrameTime == Long.MIN_VALUE) {
                    floatAnimator.lastFrameTime = longValue;
                }
                float remaining = floatAnimator.remaining;
                FloatVector startValue = new FloatVector(remaining);
                FloatVector zero = FloatAnimator.zeroValue;
                long b;
                // With a step of 0, the duration reported by the context is used as the play time
                // instead of elapsed time.
                if (f == 0.0f) {
                    b = floatAnimator.context.getDuration(new FloatVector(remaining), zero, floatAnimator.currentValue);
                } else {
                    // Elapsed time is divided by step: 16 units since the last frame with step 2
                    // gives 8.0, rounded to 8.
                    double d = (longValue - floatAnimator.lastFrameTime) / f;
                    // With a nonzero step, NaN needs a NaN step; the callback then logs and
                    // returns null without touching the animator.
                    if (Double.isNaN(d)) {
                        Logger.j("Cannot round NaN value.");
                        return null;
                    }
                    b = Math.round(d);
                }
                float f3 = floatAnimator.context.valueBefore(b, startValue, zero, floatAnimator.currentValue).get(0);
                floatAnimator.currentValue = floatAnimator.context.valueAfter(b, startValue, zero, floatAnimator.currentValue);
                floatAnimator.lastFrameTime = longValue;
                // f4 is the drop since the last frame: remaining 10 and new value 6 pass 4 to the
                // callback, and 6 becomes the new remaining.
                float f4 = floatAnimator.remaining - f3;
                floatAnimator.remaining = f3;
                parser.invoke(Float.valueOf(f4));
                return unit;
        }
    }

    public SeekRoundingAction(FloatAnimator floatAnimator, float f, Parser parser) {
        this.mode = 1;
        this.target = floatAnimator;
        this.step = f;
        this.callback = parser;
    }
}
