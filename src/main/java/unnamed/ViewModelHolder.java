package unnamed;

import android.content.res.Resources;

/**
 * The scrolling part of a scrollable container (its scrollable node): drags along the orientation
 * go, past the touch slop, to the state as scroll deltas (through the overscroll effect when there
 * is one; against the finger when reverseDirection is set, as a normal list scrolls); a release
 * flings with the fling behavior (a ChildBlock launched in the host's scope). It also serves the
 * accessibility scroll action: scrollBy scrolls by the component of (x, y) on its axis.
 */
public final class ViewModelHolder extends BaseState implements BaseListener {
    /** The scrollable state: scale(delta) scrolls by delta and returns the part consumed. */
    public ValueSpec state;
    public TargetScope bringIntoViewSpec;
    public FlingBehavior flingBehavior;
    public EventChannel interactionSource;
    public Orientation orientation;
    public EffectSpec overscroll;
    public boolean enabled;
    public boolean reverseDirection;
    public boolean vertical;
    /** Where the scrolls of this node run (the node's coroutine scope). */
    public final Host host = new Host();
    /** The drag that feeds this node. */
    public final RowColumnNode drag;

    public ViewModelHolder(TargetScope bringIntoViewSpec, FlingBehavior flingBehavior, EventChannel interactionSource, Orientation orientation,
            EffectSpec overscroll, ValueSpec state, boolean enabled, boolean reverseDirection) {
        this.drag = new RowColumnNode(new IndexedLambda(24), enabled, interactionSource, orientation);
        this.drag.arrangement = this::dispatchDrag;
        this.drag.secondary = (scope, velocity, continuation) -> {
            if (this.overscroll != null) {
                this.overscroll.release();
            }
            FontConfig.launchCoroutine(host.scope(), null, new ChildBlock(this, velocity, null, 2), 0);
            return Unit.INSTANCE;
        };
        delegate(drag);
        update(bringIntoViewSpec, flingBehavior, interactionSource, orientation, overscroll, state, enabled, reverseDirection);
    }

    /** Takes new settings (the same as the constructor's). */
    public void update(TargetScope bringIntoViewSpec, FlingBehavior flingBehavior, EventChannel interactionSource, Orientation orientation,
            EffectSpec overscroll, ValueSpec state, boolean enabled, boolean reverseDirection) {
        boolean stateChanged = this.state != state;
        this.bringIntoViewSpec = bringIntoViewSpec;
        this.flingBehavior = flingBehavior;
        this.interactionSource = interactionSource;
        this.orientation = orientation;
        this.overscroll = overscroll;
        this.state = state;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
        this.vertical = orientation == Orientation.Vertical;
        drag.reconfigure(drag.canDrag, enabled, interactionSource, orientation, stateChanged);
    }

    public CoroutineScope scope() {
        return host.scope();
    }

    /** The fling behavior, or the default decay fling at the display's density. */
    public FlingBehavior flingBehavior() {
        if (flingBehavior == null) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            flingBehavior = new FlingBehavior(new DecaySpec(new DecayAnimation(new SimpleDensity(density, 1.0F))));
        }
        return flingBehavior;
    }

    /** Scrolls the state by delta (in scroll direction), through the overscroll effect; returns the part used. */
    public float scrollByDelta(float delta) {
        if (state == null) {
            return 0.0F;
        }
        if (overscroll != null) {
            return overscroll.applyToScroll(delta, new Parser() {
                @Override
                public Object parse(Object wanted) {
                    return state.scale(((Number) wanted).floatValue());
                }
            });
        }
        return state.scale(delta);
    }

    /** A drag moved by delta px along the axis (finger direction). */
    private float dispatchDrag(float delta) {
        if (!enabled) {
            return 0.0F;
        }
        return scrollByDelta(reverseDirection ? -delta : delta);
    }

    /**
     * Scrolls by the component of (x, y) on this list's axis (flipped for a reversed list) and
     * returns the part the state consumed.
     */
    public float scrollBy(float x, float y) {
        float delta = vertical ? y : x;
        if (reverseDirection) {
            delta = -delta;
        }
        return scrollByDelta(delta);
    }

    /** The scope of the node's scrolls. */
    public final class Host {
        public CoroutineScope scope() {
            return getCoroutineScope();
        }
    }
}
