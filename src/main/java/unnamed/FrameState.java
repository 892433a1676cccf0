package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Collects the remember-observer events of one application of a change list and dispatches them
 * once the slot table is consistent again: values that left the composition are released (last
 * first), then values that entered are told so in the order they were remembered, and node
 * callbacks of removed nodes are released.
 */
public final class FrameState {
    /** The list remembering adds to; starts as the top-level list. */
    public final class RememberList {
        /** Records holder as remembered by the current pass. */
        public void push(Object holder) {
            currentValue.add(holder);
        }

        /** Records a released node callback at its place in the remember order. */
        public void onRemembered(Object entry) {
            currentValue.add(entry);
        }
    }

    /** The holders remembered in this application, to cancel a forget of the same holder. */
    public static final class RememberSet {
        final HashSet<Object> holders = new HashSet<>();

        public void track(Object holder) {
            holders.add(holder);
        }
    }

    /** The top-level list of remembered holders and released callbacks, in event order. */
    public final ArrayList<Object> rememberOrder = new ArrayList<>();
    /** The list remembering currently appends to (a paused scope's own list while it resumes). */
    public ArrayList<Object> currentValue = rememberOrder;
    /** The lists to return to as resuming scopes end. */
    public ArrayList savedValues;
    /** Per paused recompose scope, the events it recorded before it paused (StaticEntry). */
    public StaticTable staticTable;
    /** Node callbacks released by removed groups. */
    public ValueList remembered;
    public final RememberList primary = new RememberList();
    public final RememberList observer = primary;
    public final RememberSet secondary = new RememberSet();
    /** Holders that left the composition, in order. */
    public final ArrayList<Object> forgetting = new ArrayList<>();
    /** The same list as forgetting: values queued to be told they left, released last first. */
    public final ArrayList<Object> pending = forgetting;

    /**
     * A holder leaves the composition. One remembered during this same application is dropped
     * from the remember order and told that it was abandoned instead.
     */
    public void deactivate(IndexedItem2 holder) {
        if (secondary.holders.remove(holder)) {
            rememberOrder.remove(holder);
            currentValue.remove(holder);
            holder.item.onStart();
            return;
        }
        forgetting.add(holder);
    }

    /** A node callback of a removed group: recorded so that dispatch releases it. */
    public void releaseNode(RememberEntry entry) {
        ValueList released = remembered;
        if (released == null) {
            released = new ValueList();
            remembered = released;
        }
        released.insert(entry);
        observer.onRemembered(entry);
    }

    /** Dispatches the collected events and empties the frame. */
    public void dispatch() {
        for (int i = forgetting.size() - 1; i >= 0; i--) {
            Object gone = forgetting.get(i);
            if (gone instanceof Event) {
                ((Event) gone).onForgotten();
            } else {
                ((IndexedItem2) gone).item.release();
            }
        }
        forgetting.clear();
        for (Object event : rememberOrder) {
            if (event instanceof IndexedItem2) {
                ((IndexedItem2) event).item.load();
            }
        }
        ValueList released = remembered;
        for (int i = rememberOrder.size() - 1; i >= 0; i--) {
            Object event = rememberOrder.get(i);
            if (event instanceof RememberEntry && released != null && released.contains(event)) {
                ((RememberEntry) event).onRelease();
            }
        }
        rememberOrder.clear();
        secondary.holders.clear();
        remembered = null;
        currentValue = rememberOrder;
        savedValues = null;
    }
}
