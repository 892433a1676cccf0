package unnamed;

import java.util.ArrayList;

/**
 * A transition between states (for example selected and not selected): it holds the current and
 * the target state, and the animations of values that depend on the state. When the target
 * changes, the animations run on frames (onFrame) until all are finished; then the current state
 * becomes the target. While seeking, values are set by play time from outside instead.
 */
public final class FieldState {
    /** The states a transition moves between, and whether it is running. */
    public static final class TransitionState {
        public final ParcelableMutableState current;
        public final ParcelableMutableState target;
        public final ParcelableMutableState running = ApiHelpers.newValueHolder(Boolean.FALSE);

        public TransitionState(Object initial) {
            this.current = ApiHelpers.newValueHolder(initial);
            this.target = ApiHelpers.newValueHolder(initial);
        }
    }

    public final TransitionState state;
    public final String label;
    /** The transition this one is a child of, or null. */
    public FieldState parent;
    /** Frame time of the first frame of the running change; Long.MIN_VALUE when not started. */
    public final DummyState startTime = new DummyState(Long.MIN_VALUE);
    /** Play time of the running change, nanoseconds. */
    public final DummyState playTime = new DummyState(0L);
    public final ParcelableMutableState segment;
    public boolean seeking;
    public final ArrayList<ValueOwner> animations = new ArrayList<>();
    /** The animations, under the name the effect callers use. */
    public final ArrayList<ValueOwner> owners = animations;
    /** Child transitions that run with this one. */
    public final ArrayList<FieldState> derivedStates = new ArrayList<>();
    /** The target state (same holder as state.target). */
    public final ParcelableMutableState valueState;
    /** The gesture that drives the transition by hand (a seek in progress), or null. */
    public final ParcelableMutableState pressedState = ApiHelpers.newValueHolder(null);

    public FieldState(Object initialState, String label) {
        this.state = new TransitionState(initialState);
        this.label = label;
        this.segment = ApiHelpers.newValueHolder(new ObjectPair(initialState, initialState));
        this.valueState = state.target;
    }

    /** The current state. */
    public Object getCurrentValue() {
        return state.current.getValue();
    }

    /** Re-bases the running change: the next frame becomes its start again. */
    public void refresh() {
        startTime.setLong(Long.MIN_VALUE);
        playTime.setLong(0L);
    }

    public boolean isSeeking() {
        return seeking;
    }

    /** True while seeking: values are read directly, not remembered from a snapshot. */
    public boolean isCached() {
        return seeking;
    }

    /** The current state. */
    public Object compute() {
        return state.current.getValue();
    }

    public Object getTargetState() {
        return state.target.getValue();
    }

    /** The change being animated: initial state first, target second. */
    public ObjectPair currentSegment() {
        return (ObjectPair) segment.getValue();
    }

    /** True while a change runs. */
    public boolean isRunning() {
        return Boolean.TRUE.equals(state.running.getValue());
    }

    public void addAnimation(ValueOwner animation) {
        if (!animations.contains(animation)) {
            animations.add(animation);
        }
    }

    public void removeAnimation(ValueOwner animation) {
        animations.remove(animation);
    }

    /** Starts a change to target (nothing when it already is the target). */
    public void animateTo(Object target) {
        if (java.util.Objects.equals(target, state.target.getValue())) {
            return;
        }
        segment.setValue(new ObjectPair(state.current.getValue(), target));
        state.target.setValue(target);
        startTime.setLong(Long.MIN_VALUE);
        state.running.setValue(Boolean.TRUE);
        for (ValueOwner animation : animations) {
            animation.finished = false;
        }
    }

    /**
     * The composable form of animateTo, in its own restart group: each composition makes target
     * the target (not while seeking); a recomposition runs it again with the same target.
     */
    public void render(Object target, Composer composer, int changed) {
        composer.startRestartGroup(1493585151);
        if (!isSeeking()) {
            animateTo(target);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambdaAdapter(changed, 7, this, target);
        }
    }

    /**
     * Advances every animation to playTimeNanos (all to their end when scaleToEnd); once all are
     * finished the current state becomes the target and the change ends.
     */
    public void onFrame(long playTimeNanos, boolean scaleToEnd) {
        boolean allFinished = true;
        for (ValueOwner animation : new ArrayList<>(animations)) {
            if (!animation.finished) {
                animation.onPlayTimeChanged(playTimeNanos, scaleToEnd);
            }
            allFinished &= animation.finished;
        }
        if (allFinished) {
            Object target = state.target.getValue();
            state.current.setValue(target);
            segment.setValue(new ObjectPair(target, target));
            startTime.setLong(Long.MIN_VALUE);
            playTime.setLong(0L);
            state.running.setValue(Boolean.FALSE);
        }
    }
}
