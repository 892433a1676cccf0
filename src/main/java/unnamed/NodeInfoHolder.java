package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Holds the accessibility node info that clickable spans perform their actions on. */
public final class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
