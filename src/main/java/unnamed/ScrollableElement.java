package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The scrollable modifier: drags on the node scroll state (through the overscroll effect when one
 * is given), opposite to the finger unless reverseDirection, and only while enabled.
 */
public final class ScrollableElement extends ModifierNodeElement {
    public final ScrollPosition state;
    public final Overscroll overscroll;
    public final EventChannel interactionSource;
    public final Orientation orientation;
    public final FlingBehavior flingBehavior;
    public final Object bringIntoViewSpec;
    public final boolean enabled;
    public final boolean reverseDirection;
    private final PointerInputElement input;

    public ScrollableElement(ScrollPosition state, Overscroll overscroll, EventChannel interactionSource, Orientation orientation, FlingBehavior flingBehavior, Object bringIntoViewSpec, boolean enabled, boolean reverseDirection) {
        this.state = state;
        this.overscroll = overscroll;
        this.interactionSource = interactionSource;
        this.orientation = orientation;
        this.flingBehavior = flingBehavior;
        this.bringIntoViewSpec = bringIntoViewSpec;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
        Parser scrollState = new Parser() {
            @Override
            public Object parse(Object delta) {
                return state.scrollBy(((Number) delta).floatValue());
            }
        };
        Parser scroller = new Parser() {
            @Override
            public Object parse(Object value) {
                if (!enabled) {
                    return 0.0F;
                }
                float delta = ((Number) value).floatValue();
                if (reverseDirection) {
                    delta = -delta;
                }
                float used = overscroll != null ? overscroll.applyToScroll(delta, scrollState) : state.scrollBy(delta);
                return reverseDirection ? -used : used;
            }
        };
        PointerInputEventHandler handler = new ScrollElement.DragHandler(scroller);
        this.input = new PointerInputElement(state, Boolean.valueOf(enabled), handler, 0);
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
        if (!(other instanceof ScrollableElement)) {
            return false;
        }
        ScrollableElement o = (ScrollableElement) other;
        return o.state == state && o.overscroll == overscroll && o.interactionSource == interactionSource && o.orientation == orientation && o.flingBehavior == flingBehavior && o.bringIntoViewSpec == bringIntoViewSpec && o.enabled == enabled && o.reverseDirection == reverseDirection;
    }

    @Override
    public int hashCode() {
        int h = System.identityHashCode(state);
        h = h * 31 + orientation.hashCode();
        h = h * 31 + (enabled ? 1 : 0);
        return h * 31 + (reverseDirection ? 1 : 0);
    }
}
