package unnamed;

/**
 * The beyond-bounds modifier of a vertical lazy list. Its node lays out items beyond the viewport
 * on request: for a direction along the list it keeps an interval of items composed past the
 * first or last visible one (ListScrollState.beyondBounds), growing it one item at a time and
 * measuring again, while the block finds nothing and items are left. Directions across the list
 * go to the enclosing beyond-bounds layout (parent), when there is one. itemCount (a ListAction)
 * gives the list's item count and state.
 */
public final class BeyondBoundsModifier extends ModifierNodeElement {
    public final Action itemCount;
    public final LayoutDirection direction;
    public final BeyondBoundsRef parent;

    public BeyondBoundsModifier(Action itemCount, LayoutDirection direction, BeyondBoundsRef parent) {
        this.itemCount = itemCount;
        this.direction = direction;
        this.parent = parent;
    }

    @Override
    public ModifierNode create() {
        return new Node(this);
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).element = this;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BeyondBoundsModifier)) {
            return false;
        }
        BeyondBoundsModifier o = (BeyondBoundsModifier) other;
        return o.itemCount == itemCount && o.direction == direction && java.util.Objects.equals(o.parent, parent);
    }

    @Override
    public int hashCode() {
        return (System.identityHashCode(itemCount) * 31 + java.util.Objects.hashCode(direction)) * 31 + java.util.Objects.hashCode(parent);
    }

    /** The node that lays out beyond the list's bounds. */
    public static final class Node extends ModifierNode implements BeyondBoundsRef {
        BeyondBoundsModifier element;

        Node(BeyondBoundsModifier element) {
            this.element = element;
        }

        @Override
        public Object layout(int direction, Parser block) {
            boolean backward = direction == BEFORE || direction == ABOVE;
            boolean forward = direction == AFTER || direction == BELOW;
            if (!backward && !forward) {
                return element.parent != null ? element.parent.layout(direction, block) : BeyondBoundsLocals.NONE.layout(direction, block);
            }
            ListState listState = ((ListAction) element.itemCount).state;
            ListScrollState state = listState.scrollState();
            Object info = state.layoutInfo.getValue();
            int count = ((Number) element.itemCount.invoke()).intValue();
            if (!(info instanceof LazyListMeasureResult) || count == 0) {
                return BeyondBoundsLocals.NONE.layout(direction, block);
            }
            java.util.List visible = ((LazyListMeasureResult) info).l;
            if (visible == null || visible.isEmpty()) {
                return BeyondBoundsLocals.NONE.layout(direction, block);
            }
            int first = ((MeasuredItem) visible.get(0)).index;
            int last = ((MeasuredItem) visible.get(visible.size() - 1)).index;
            final int itemCount = count;
            final Interval[] current = {state.beyondBounds.addInterval(backward ? first : last, backward ? first : last)};
            BeyondBoundsScope scope = () -> backward ? current[0].start > 0 : current[0].end < itemCount - 1;
            Interval interval = current[0];
            try {
                Object found = null;
                while (found == null) {
                    boolean more = backward ? interval.start > 0 : interval.end < count - 1;
                    if (!more) {
                        break;
                    }
                    Interval grown = backward ? new Interval(interval.start - 1, interval.end) : new Interval(interval.start, interval.end + 1);
                    state.beyondBounds.removeInterval(interval);
                    interval = state.beyondBounds.addInterval(grown.start, grown.end);
                    current[0] = interval;
                    state.remeasureTrigger.setValue(Unit.INSTANCE);
                    found = block.invoke(scope);
                }
                return found;
            } finally {
                state.beyondBounds.removeInterval(interval);
                state.remeasureTrigger.setValue(Unit.INSTANCE);
            }
        }
    }
}
