package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * The accessibility side of a compose host view: it sends accessibility events through the
 * host's parent and re-observes a semantics scope whenever state it read changes.
 */
public final class EmbeddedViewHolder {
    /** The virtual id that stands for the host view itself. */
    public static final int HOST_VIEW_ID = -1;

    public final ComposeView hostView;
    /** The host view under the name the scroll observer reads. */
    public final View view;
    /** Called with a scope when state read for it changes: it observes the scope again. */
    public final Object snapshotCallback;
    /** Semantics node id of the root node, which maps to the host view. */
    public int rootId;
    /** Virtual ids of the accessibility-focused and the input-focused nodes. */
    public int startKey = Integer.MIN_VALUE;
    public int endKey = Integer.MIN_VALUE;
    /** Node infos handed out for the accessibility-focused and the input-focused nodes. */
    public NodeInfoWrapper startWrapper;
    public NodeInfoWrapper endWrapper;
    /** Last known horizontal and vertical scroll ranges, by virtual id. */
    public final RangeStore startHandle = new RangeStore();
    public final RangeStore endHandle = new RangeStore();
    /** The current semantics nodes, by virtual id. */
    public final Map<Integer, ResolvedPair> currentNodes = new HashMap<>();

    /** The host view, under the name the semantics-change check reads. */
    public final ComposeView h;
    /** True while a check for semantics changes is scheduled or running. */
    public boolean M;

    public EmbeddedViewHolder(ComposeView hostView) {
        this.hostView = hostView;
        this.h = hostView;
        this.view = hostView;
        this.snapshotCallback = new AndroidViewCallback(this, 1);
    }

    /** The virtual view id of a semantics node id: the root maps to the host view. */
    public int slotFor(long nodeId) {
        return (int) nodeId == rootId ? HOST_VIEW_ID : (int) nodeId;
    }

    /** The current semantics nodes, by virtual id. */
    public Map<Integer, ResolvedPair> nodes() {
        return currentNodes;
    }

    /** Bounds on screen of a node: the host's area on screen, where its nodes are laid out. */
    public Rect boundsOf(ResolvedPair node) {
        if (node.first == null) throw new IllegalStateException("node is not laid out");
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Checks the semantics of the host for changes: the current nodes are dropped (they are read
     * again on the next request) and accessibility is told that the content changed.
     */
    public void f() {
        this.currentNodes.clear();
        this.hostView.onInvalidate();
    }

    /** Tells accessibility that the subtree of a layout node changed. */
    public void refresh(Key layoutNode) {
        if (view.getParent() == null || layoutNode == null) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setContentChangeTypes(AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE);
        event.setPackageName(view.getContext().getPackageName());
        event.setSource(view);
        view.getParent().requestSendAccessibilityEvent(view, event);
    }

    /** Scroll ranges remembered by virtual id. */
    public static final class RangeStore {
        public final Map<Integer, ValueRef> ranges = new HashMap<>();

        public void update(int id, ValueRef range) {
            ranges.put(id, range);
        }
    }
}
