package unnamed;

/**
 * The scrolling of one scrollable along its axis: turns 2D deltas and velocities (packed float
 * pairs, x high, y low) into the single-axis amounts its state takes, flipped when the direction
 * is reversed, and runs flings through its fling behavior.
 */
public final class ScrollingLogic {
    /** What a scrollable scrolls: consumes raw deltas (px) and tells whether a scroll is running. */
    public interface ScrollTarget {
        boolean isScrollInProgress();

        /** Scrolls by delta and returns the part consumed. */
        float dispatchRawDelta(float delta);
    }

    public final ScrollTarget scrollableState;
    public final boolean vertical;
    public final boolean reverseDirection;
    public final FlingBehavior flingBehavior;
    /** True while a fling of this scrollable runs: nested flings are then left alone. */
    public boolean flingSuppressed;

    /** The receiver of a scroll block run on this logic: it scrolls the logic's state. */
    public static final class NestedScrollScope {
        public final ScrollingLogic logic;

        public NestedScrollScope(ScrollingLogic logic) {
            this.logic = logic;
        }
    }

    public ScrollingLogic(ScrollTarget scrollableState, boolean vertical, boolean reverseDirection, FlingBehavior flingBehavior) {
        this.scrollableState = scrollableState;
        this.vertical = vertical;
        this.reverseDirection = reverseDirection;
        this.flingBehavior = flingBehavior;
    }

    public float reverseIfNeeded(float value) {
        return reverseDirection ? -value : value;
    }

    /** The amount along this axis of a packed 2D offset. */
    public float offsetToFloat(long offset) {
        return vertical ? VelocityValue.y(offset) : VelocityValue.x(offset);
    }

    /** A packed 2D offset holding value on this axis and 0 on the other. */
    public long floatToOffset(float value) {
        return vertical ? VelocityValue.pack(0.0F, value) : VelocityValue.pack(value, 0.0F);
    }

    /**
     * Scrolls by the component on this axis of delta (a packed 2D offset) and returns the part
     * consumed, packed the same way. source is the nested-scroll source (1: user input).
     */
    public long performScroll(long delta, int source) {
        float consumed = scrollableState.dispatchRawDelta(reverseIfNeeded(offsetToFloat(delta)));
        return floatToOffset(reverseIfNeeded(consumed));
    }

    /**
     * Flings with the velocity's component on this axis and resumes continuation with the
     * velocity left over when the fling ends (a VelocityValue).
     */
    public Object fling(long velocity, Continuation continuation) {
        float initial = reverseIfNeeded(offsetToFloat(velocity));
        flingSuppressed = true;
        flingBehavior.performFling(initial,
                new Parser() {
                    @Override
                    public Object invoke(Object delta) {
                        float wanted = ((Number) delta).floatValue();
                        return reverseIfNeeded(scrollableState.dispatchRawDelta(reverseIfNeeded(wanted)));
                    }
                },
                new Parser() {
                    @Override
                    public Object invoke(Object left) {
                        flingSuppressed = false;
                        continuation.resumeWith(new VelocityValue(floatToOffset(reverseIfNeeded(((Number) left).floatValue()))));
                        return Unit.INSTANCE;
                    }
                });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
