package unnamed;

/**
 * A drag-and-drop node: during a drag session it tracks whether the drag is over it or over one of
 * its targets (selfReference, activeChild) and when it last moved.
 */
public class DragTarget extends ModifierNode implements TraversableKeyNode {
    /** Time of the last move of the drag, in uptime millis. */
    public long updateTime;
    /** This node while the drag is over it, null otherwise. */
    public DragTarget selfReference;
    /** The descendant target the drag is over, or null. */
    public DragTarget activeChild;
    /** The last drag event delivered. */
    public Object lastEvent;

    /** The drag session ended: forgets where the drag was. */
    public void suspendChain() {
        if (activeChild != null) {
            activeChild.suspendChain();
        }
        activeChild = null;
        selfReference = null;
    }

    /** The drag moved: records the event and the time. */
    public void updateChain(Object event) {
        lastEvent = event;
        updateTime = android.os.SystemClock.uptimeMillis();
        if (activeChild != null) {
            activeChild.updateChain(event);
        }
    }

    /** True when the drag is over this node or a target below it (a drop lands here). */
    public boolean hasActiveChild() {
        return selfReference != null || activeChild != null;
    }

    /** The drag entered this node. */
    public void resumeChain() {
        selfReference = this;
    }

    /** The drag left this node and its targets. */
    public void detachChildren() {
        if (activeChild != null) {
            activeChild.detachChildren();
        }
        activeChild = null;
        selfReference = null;
    }

    /** The drag-and-drop traversal key, shared with the other drag-and-drop nodes. */
    @Override
    public Object getDebugName() {
        return AdjustmentMode.traversalKey;
    }
}
