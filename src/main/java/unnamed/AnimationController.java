package unnamed;

/**
 * A float that animates on the frame clock: its value is held in a state, so what reads it
 * follows the animation. animate suspends until a run from one value to another has finished
 * (its frame is a SuspendingLerp).
 */
public final class AnimationController {
    /** The current value (a Float). */
    public final ParcelableMutableState value;
    /** The spec used when animate is given none. */
    public final MotionSpec defaultSpec;
    /** True while a run is going. */
    public boolean isRunning;

    public AnimationController(float initial, MotionSpec defaultSpec) {
        this.value = new ParcelableMutableState(initial, AdjustmentMode.structural);
        this.defaultSpec = defaultSpec;
    }

    public float getValue() {
        return ((Number) value.getValue()).floatValue();
    }

    /**
     * Animates from start to end along spec (the owner's default when null), frame by frame, and
     * completes with Unit at end. Each frame's value goes to the state target makes (a
     * MutableState), or to the owner's value when target is null. Called again with a resumed
     * frame (sign bit of stateBits set), it goes on from the state saved in that frame.
     */
    public static Object animate(AnimationController owner, StateHolder target, MotionSpec spec, float start, float end, Continuation continuation) {
        SuspendingLerp frame;
        if (continuation instanceof SuspendingLerp && (((SuspendingLerp) continuation).stateBits & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingLerp) continuation;
            frame.stateBits &= Integer.MAX_VALUE;
        } else {
            frame = new SuspendingLerp(owner, (BaseContinuation) continuation);
        }
        Object result = frame.result;
        MutableState state;
        switch (frame.stateBits) {
            case 0: {
                ComposeHelpers.unwrapOrThrow(result);
                frame.stateHolder = target;
                frame.animationSpec = spec != null ? spec : owner.defaultSpec;
                frame.currentValue = start;
                frame.start = start;
                frame.end = end;
                frame.startTimeNanos = Long.MIN_VALUE;
                state = owner.stateOf(target);
                state.setValue(start);
                owner.isRunning = true;
                break;
            }
            case 1: {
                ComposeHelpers.unwrapOrThrow(result);
                long frameTime = (Long) result;
                if (frame.startTimeNanos == Long.MIN_VALUE) {
                    frame.startTimeNanos = frameTime;
                }
                long played = frameTime - frame.startTimeNanos;
                MotionSpec motion = frame.animationSpec;
                state = owner.stateOf(frame.stateHolder);
                if (motion == null || played >= motion.durationNanos()) {
                    frame.currentValue = frame.end;
                    state.setValue(frame.end);
                    owner.isRunning = false;
                    return Unit.INSTANCE;
                }
                frame.currentValue = motion.valueAt(frame.start, frame.end, played);
                state.setValue(frame.currentValue);
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.stateBits = 1;
        return FrameClocks.of(frame.getContext()).withFrame(new Parser() {
            @Override
            public Object invoke(Object frameTimeNanos) {
                return frameTimeNanos;
            }
        }, frame);
    }

    /** The state a run writes to: the one target makes, else the owner's value. */
    private MutableState stateOf(StateHolder target) {
        return target != null ? (MutableState) target.getValue() : value;
    }
}
