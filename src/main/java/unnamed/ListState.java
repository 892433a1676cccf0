package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The state of a lazy list: the index of the first visible item and how far it is scrolled off
 * the top (px), both states so the list re-measures when they change. SAVER keeps both across
 * configuration changes.
 */
public final class ListState {
    /** Saves [index, offset] and restores a state from it. */
    public static final CallbackPair SAVER = new CallbackPair(0,
            (BiActionHandler) (scope, value) -> Arrays.asList(((ListState) value).getFirstVisibleItemIndex(), ((ListState) value).getFirstVisibleItemScrollOffset()),
            new Parser() {
                @Override
                public Object parse(Object saved) {
                    List list = (List) saved;
                    return new ListState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
            });

    public final ParcelableMutableIntState index;
    public final ParcelableMutableIntState offset;

    public ListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.index = new ParcelableMutableIntState(Math.max(0, firstVisibleItemIndex));
        this.offset = new ParcelableMutableIntState(Math.max(0, firstVisibleItemScrollOffset));
    }

    /** The scroll state a lazy list laid out with this state measures and scrolls (made on first use). */
    private ListScrollState scrollState;
    /** True once the list has been placed (awaitLayout). */
    public boolean hasLaidOut;
    /** The interactions (drags) of the list's scroll gesture. */
    public final EventChannel interactions = new EventChannel();

    public int getFirstVisibleItemIndex() {
        return scrollState != null ? scrollState.position.index.getIntValue() : index.getIntValue();
    }

    public int getFirstVisibleItemScrollOffset() {
        return scrollState != null ? scrollState.position.offset.getIntValue() : offset.getIntValue();
    }

    /** Jumps to item (scrolled by scrollOffset px); the list measures from there next. */
    public void scrollToItem(int item, int scrollOffset) {
        index.setIntValue(Math.max(0, item));
        offset.setIntValue(Math.max(0, scrollOffset));
        if (scrollState != null) {
            scrollState.position.lastKey = null;
            scrollState.position.index.setIntValue(Math.max(0, item));
            scrollState.position.offset.setIntValue(Math.max(0, scrollOffset));
            scrollState.remeasureTrigger.setValue(Unit.INSTANCE);
        }
    }

    /** The measure and scroll state of the list, starting at this state's position. */
    public ListScrollState scrollState() {
        if (scrollState == null) {
            scrollState = new ListScrollState(index.getIntValue(), offset.getIntValue());
        }
        return scrollState;
    }

    /**
     * A layout modifier that reads the scroll state's remeasure and placement triggers while it
     * measures, so writing them (a scroll) measures the list again.
     */
    public Modifier getRemeasurement() {
        final ListScrollState state = scrollState();
        return SharedHelpers.layoutModifier(EmptyModifier.INSTANCE, new ComposableLambda3() {
            @Override
            public Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
                state.remeasureTrigger.getValue();
                state.placementTrigger.getValue();
                final SizedLayoutNode placeable = ((Measurable) measurableArg).measure(((PackedRect) constraintsArg).value);
                return ((MeasureScope) scopeArg).layout(placeable.getWidth(), placeable.getHeight(), Layouts.EMPTY_LINES,
                        (MeasureScope.Placement) placementScope -> PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0));
            }
        });
    }

    /** A modifier that marks the state laid out once the list has been placed. */
    public Modifier getAwaitLayout() {
        return LayoutModifiers.onPositioned(EmptyModifier.INSTANCE, (Transform) coordinates -> {
            hasLaidOut = true;
            return Unit.INSTANCE;
        });
    }

    /** The state whose items the list clips to its bounds while they scroll (the scroll state). */
    public ListScrollState getOverscrollState() {
        return scrollState();
    }

    public EventChannel getInteractions() {
        return interactions;
    }

    /** The list's prefetch state: none, items are composed as they come into view. */
    public ScanState getPrefetch() {
        return null;
    }

    private ScrollElement.DragHandler dragHandler;
    /** The overscroll effect drags go through (none: they scroll the list alone). */
    public Overscroll dragOverscroll;
    /** Whether drags scroll the list. */
    public boolean dragEnabled = true;

    /**
     * The list's drag gesture (one per state, so a recomposition keeps the gesture going): drags
     * scroll the list through the overscroll effect, when one is set, and flings go on scrolling.
     */
    public ScrollElement.DragHandler dragHandler(Overscroll overscroll, boolean enabled) {
        dragOverscroll = overscroll;
        dragEnabled = enabled;
        if (dragHandler == null) {
            final ListScrollState state = scrollState();
            final Parser scroll = new Parser() {
                @Override
                public Object parse(Object delta) {
                    return state.scrollBy(((Number) delta).floatValue());
                }
            };
            dragHandler = new ScrollElement.DragHandler(new Parser() {
                @Override
                public Object parse(Object delta) {
                    if (!dragEnabled) {
                        return 0.0F;
                    }
                    float d = ((Number) delta).floatValue();
                    return dragOverscroll != null ? dragOverscroll.applyToScroll(d, scroll) : state.scrollBy(d);
                }
            });
            dragHandler.onRelease = new Parser() {
                @Override
                public Object parse(Object velocity) {
                    if (dragOverscroll != null) {
                        dragOverscroll.release();
                    }
                    return Unit.INSTANCE;
                }
            };
        }
        return dragHandler;
    }

    /** The scroll position a scroll indicator shows. */
    public ScrollPosition getScrollIndicator() {
        return scrollState().position;
    }
}
