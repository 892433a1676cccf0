package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for running code outside of read observation, for packing text ranges and for the ALPN
 * protocol list, and the composable side of state transitions (a transition of a state and the
 * animated values that follow it).
 */
public final class ComposeHelper {
    private ComposeHelper() {
    }

    /**
     * Runs a transition's frames on the main thread's Choreographer (or every 16 ms on another
     * looper) while a change runs; each frame advances the transition's animations.
     */
    public static final class TransitionFrames implements android.view.Choreographer.FrameCallback {
        public final FieldState transition;
        /** The per-frame step: sets the play time from the frame time and advances the animations. */
        public final FlingStepFunction step;
        public boolean posted;

        public TransitionFrames(FieldState transition) {
            this.transition = transition;
            this.step = new FlingStepFunction(transition, 1.0F);
        }

        /** Makes sure a frame is coming while the transition runs. */
        public void start() {
            if (posted || !transition.isRunning()) {
                return;
            }
            android.os.Looper looper = android.os.Looper.myLooper();
            if (looper == null) {
                return;
            }
            posted = true;
            if (looper == android.os.Looper.getMainLooper()) {
                android.view.Choreographer.getInstance().postFrameCallback(this);
            } else {
                new android.os.Handler(looper).postDelayed(() -> doFrame(System.nanoTime()), 16L);
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            posted = false;
            if (!transition.isRunning() || transition.isSeeking()) {
                return;
            }
            step.invoke(frameTimeNanos);
            start();
        }
    }

    /**
     * A transition to targetState, remembered across compositions (label names it): each
     * composition makes targetState its target, and a change of target animates the transition's
     * values frame by frame until they reach it.
     */
    public static FieldState rememberFieldState(Object targetState, String label, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = new FieldState(targetState, label);
            composer.updateRememberedValue(remembered);
        }
        FieldState transition = (FieldState) remembered;
        boolean transitionChanged = composer.changed(transition);
        Object frames = composer.rememberedValue();
        if (transitionChanged || frames == Opcodes.LIST_TYPE) {
            frames = new TransitionFrames(transition);
            composer.updateRememberedValue(frames);
        }
        if (!transition.isSeeking()) {
            transition.animateTo(targetState);
        }
        ((TransitionFrames) frames).start();
        return transition;
    }

    /**
     * One animated value of transition, remembered with it: it starts at initialValue and follows
     * targetValue by spec (converter turns values into animation vectors), while the transition
     * runs.
     */
    public static ValueOwner rememberTransitionAnimation(FieldState transition, Object initialValue, Object targetValue,
                                                         AnimationSpec spec, FunctionPair converter, Composer composer) {
        boolean transitionChanged = composer.changed(transition);
        Object remembered = composer.rememberedValue();
        if (transitionChanged || remembered == Opcodes.LIST_TYPE) {
            remembered = new ValueOwner(initialValue, converter, spec);
            composer.updateRememberedValue(remembered);
        }
        ValueOwner animation = (ValueOwner) remembered;
        render(transition, animation, initialValue, targetValue, spec, composer, 0);
        transition.addAnimation(animation);
        return animation;
    }

    /**
     * Brings animation up to date in its own restart group: while the transition is being sought
     * both ends are set, otherwise a new target (or spec) starts it from its current value.
     */
    public static void render(FieldState transition, ValueOwner animation, Object initialValue, Object targetValue,
                              AnimationSpec spec, Composer composer, int changed) {
        composer.startRestartGroup(-1141373346);
        if (transition.isSeeking()) {
            animation.setInitialAndTarget(initialValue, targetValue, spec);
        } else if (!java.util.Objects.equals(targetValue, animation.targetValue) || !spec.equals(animation.animationSpec)) {
            animation.setTarget(targetValue, spec, null, null);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeBinding(transition, animation, initialValue, targetValue, spec, changed);
        }
    }

    /**
     * Enters a snapshot nested in snapshot that reports no reads (the start of a block run
     * without read observation); apply leaves it.
     */
    public static SnapshotBase idOf(SnapshotBase snapshot) {
        return takeNestedSnapshot(snapshot);
    }

    /** Leaves nested (from idOf) and makes previous current again with its read observer. */
    public static void apply(SnapshotBase previous, SnapshotBase nested, Parser readObserver) {
        restoreSnapshot(previous, nested, readObserver);
    }

    /** The snapshot explicitly entered on this thread, or null in the global snapshot. */
    public static SnapshotBase currentSnapshot() {
        return Snapshots.threadSnapshot.get();
    }

    /** The snapshot current on this thread (the global one when none was entered). */
    public static SnapshotBase current() {
        return Snapshots.current();
    }

    /**
     * Enters a read-only snapshot nested in previous whose reads are not reported to the
     * compositions observing this thread; restoreSnapshot leaves it.
     */
    public static SnapshotBase takeNestedSnapshot(SnapshotBase previous) {
        SnapshotBase base = previous != null ? previous : Snapshots.globalState;
        SnapshotBase nested = base.takeNestedSnapshot(null);
        Snapshots.makeCurrent(nested);
        Snapshots.pushReadObserver(nested);
        return nested;
    }

    /** Leaves nested and makes previous current again. */
    public static void restoreSnapshot(SnapshotBase previous, SnapshotBase nested, Parser readObserver) {
        Snapshots.popReadObserver(nested);
        Snapshots.makeCurrent(previous);
        nested.dispose();
    }

    /** A text range packed as start in the high and end in the low 32 bits. */
    public static long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    /** The ALPN names of protocols, leaving out HTTP/1.0 which ALPN has no name for. */
    public static List<String> protocolNames(List<?> protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            String name = String.valueOf(protocol);
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** Makes sure the snapshot system is set up: the global snapshot exists from here on. */
    public static void init() {
        Snapshots.globalState.getId();
    }
}
