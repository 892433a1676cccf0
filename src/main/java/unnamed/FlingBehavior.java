package unnamed;

import android.view.Choreographer;

/**
 * The default fling of scrollable content: after a drag ends with a velocity, each frame scrolls
 * by the decay curve's step until the fling comes to rest or the content stops consuming (an
 * edge), then reports the velocity left over.
 */
public final class FlingBehavior {
    public final DecaySpec decaySpec;

    public FlingBehavior(DecaySpec decaySpec) {
        this.decaySpec = decaySpec;
    }

    /**
     * Starts a fling at initialVelocity (px/s). scrollBy takes a Float delta and returns the Float
     * consumed; onEnd (may be null) gets the remaining velocity as a Float.
     */
    public void performFling(float initialVelocity, Parser scrollBy, Parser onEnd) {
        if (Math.abs(initialVelocity) <= 1.0F) {
            if (onEnd != null) {
                onEnd.parse(initialVelocity);
            }
            return;
        }
        final long[] start = {Long.MIN_VALUE};
        final float[] last = {0.0F};
        Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (start[0] == Long.MIN_VALUE) {
                    start[0] = frameTimeNanos;
                }
                long t = (frameTimeNanos - start[0]) / 1_000_000L;
                float value = decaySpec.valueAt(t, 0.0F, initialVelocity);
                float delta = value - last[0];
                last[0] = value;
                float consumed = ((Number) scrollBy.parse(delta)).floatValue();
                boolean done = t >= decaySpec.durationMillis(initialVelocity);
                if (Math.abs(delta - consumed) > 0.5F || done) {
                    if (onEnd != null) {
                        onEnd.parse(done ? 0.0F : decaySpec.velocityAt(t, initialVelocity));
                    }
                    return;
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
        Choreographer.getInstance().postFrameCallback(frame);
    }
}
