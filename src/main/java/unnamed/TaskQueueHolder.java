/*
 * Holds selection state for selectable items: the pending list, an id counter, a state holder for
 * a LongKeyMap, and optional callbacks. checkRange and notifyUpdate forward positions to the range
 * and notifier holders when these are present. cancelPending cancels the flush handle.
 * snapshotItems sorts pending once, using a comparator built from the given coordinates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskQueueHolder {
    public static final CallbackPair DEFAULTS;
    public boolean enabled;
    public RangeNode anchorNode;
    public RangeHolder notifier;
    public RangeHolder rangeHolder;
    public FlushHandle flushHandle;
    /** Called with a selectable's id when its text moved (the handles follow). */
    public SelectionCallback handle;
    public RangeNode startNode;
    public RangeNode endNode;
    /**
     * Sorted in place by the first snapshotItems call; enabled records that the sort has happened.
     */
    public final ArrayList pending;
    public final LongKeyMap stateLock;
    /**
     * Starts at the constructor argument; DispatchTask3 opcode 8 hands out ids from it, skipping
     * 0.
     */
    public final AtomicLong counter;
    /**
     * Starts out holding DefaultValuesHolder.DEFAULT_LONG_SET; getState reads its current value.
     */
    public final ParcelableMutableState stateHolder;

    public final LongKeyMap getState() {
        return (LongKeyMap) stateHolder.getValue();
    }

    public final boolean checkRange(LayoutCoordinates flow, long newestTime, long previousTime, DragEventSink infoOffset, boolean state) {
        boolean focusVisibility;
        RangeHolder maxLength = rangeHolder;
        // With no range holder the check passes. Otherwise both long arguments are resolved to
        // offsets against flow, the flag is set from state, and the result of setSelectedIndex is
        // returned.
        if (maxLength != null) {
            SelectionManager paddingLeft = maxLength.manager;
            long indexValue = paddingLeft.resolveOffset(flow, newestTime);
            long contentPadding = paddingLeft.resolveOffset(flow, previousTime);
            paddingLeft.setFlag(state);
            focusVisibility = paddingLeft.setSelectedIndex(indexValue, contentPadding, false, infoOffset);
        } else {
            focusVisibility = true;
        }
        return focusVisibility;
    }

    public final void cancelPending() {
        FlushHandle maxLength = flushHandle;
        if (maxLength != null) {
            maxLength.cancel();
        }
    }

    public final void notifyUpdate(LayoutCoordinates offsetX, long offsetY, DragEventSink padding, boolean focusVisibility) {
        RangeHolder paddingLeft = notifier;
        // Does nothing without a notifier. Otherwise offsetY is wrapped as an Offset and passed on
        // with the other arguments.
        if (paddingLeft != null) {
            Offset startTime = new Offset(offsetY);
            paddingLeft.notifyChange(focusVisibility, offsetX, startTime, padding);
        }
    }

    public final ArrayList snapshotItems(LayoutCoordinates flow) {
        boolean maxWith = enabled;
        ArrayList interval = pending;
        // The items are sorted only once, on first access.
        if (!maxWith) {
            // Later calls return the list as it stands, without re-sorting, even for different
            // coordinates. The returned list is the live field, not a copy.
            DispatchLambda2 paletteOverridesRef = new DispatchLambda2(29, flow);
            ListSorter.sort(interval, new ComparatorAdapter(1, paletteOverridesRef));
            enabled = true;
        }
        return interval;
    }

    public TaskQueueHolder(long refreshIntervalSeconds) {
        ArrayList arrayList = new ArrayList();
        this.pending = arrayList;
        LongKeyMap timeRange = DefaultValuesHolder.DEFAULT_LONG_SET;
        this.stateLock = new LongKeyMap();
        AtomicLong atomicLong = new AtomicLong(refreshIntervalSeconds);
        this.counter = atomicLong;
        LongKeyMap measuredPadding = DefaultValuesHolder.DEFAULT_LONG_SET;
        measuredPadding.getClass();
        LongKeyMap statusListener = measuredPadding;
        this.stateHolder = ApiHelpers.newValueHolder(statusListener);
    }

    static {
        IndexedLambda fetchAdScheduler = new IndexedLambda(5);
        KeyHasher uiState = new KeyHasher(14);
        DEFAULTS = new CallbackPair(2, fetchAdScheduler, uiState);
    }
}
