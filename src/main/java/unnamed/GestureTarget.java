package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * One interactive element inside a post row (a clickable the row must not steal touches from):
 * its layout node, held weakly, and its last placed bounds in window coordinates. Touches within
 * 48dp of it are left to the host.
 */
public final class GestureTarget {
    public volatile Reference ref;
    public volatile FocusRectResult bounds;

    public GestureTarget() {
    }

    /** Records a new placement of the element's node. */
    public final void update(Object node, FocusRectResult bounds) {
        if (node != null && (ref == null || ref.get() != node)) {
            ref = new WeakReference<>(node);
        }
        this.bounds = bounds;
    }
}
