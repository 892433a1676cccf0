package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The accessibility node info of a virtual node, whose bounds are refreshed as it moves. */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
