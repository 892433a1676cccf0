package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility action kept in a view's tag: the platform action object. */
public final class ActionWrapper {
    public final Object action;

    public ActionWrapper(int id, CharSequence label) {
        this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
    }

    public ActionWrapper(Object action) {
        this.action = action;
    }

    public int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    public CharSequence getLabel() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel();
    }
}
