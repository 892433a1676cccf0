package unnamed;

/**
 * The draggable modifier of a TargetState: while enabled, drags along the orientation hand their
 * deltas to the state; while disabled, drags move nothing.
 */
public final class StateElement extends ModifierNodeElement {
    public final TargetState state;
    public final Orientation orientation;
    public final InteractionTracker tracker;
    public final boolean enabled;
    private final PointerInputElement input;

    public StateElement(TargetState state, Orientation orientation, InteractionTracker tracker, boolean enabled) {
        this.state = state;
        this.orientation = orientation;
        this.tracker = tracker;
        this.enabled = enabled;
        Parser dragger = new Parser() {
            @Override
            public Object parse(Object delta) {
                return enabled ? state.dispatchRawDelta(((Number) delta).floatValue()) : 0.0F;
            }
        };
        this.input = new PointerInputElement(state, Boolean.valueOf(enabled), new ScrollElement.DragHandler(dragger), 0);
    }

    @Override
    public ModifierNode create() {
        return input.create();
    }

    @Override
    public void update(ModifierNode node) {
        input.update(node);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StateElement)) {
            return false;
        }
        StateElement o = (StateElement) other;
        return o.state == state && o.orientation == orientation && o.tracker == tracker && o.enabled == enabled;
    }

    @Override
    public int hashCode() {
        int h = System.identityHashCode(state);
        h = h * 31 + orientation.hashCode();
        h = h * 31 + System.identityHashCode(tracker);
        return h * 31 + (enabled ? 1 : 0);
    }
}
