/*
 * Adapts a platform View.AccessibilityDelegate to an owner helper. Most callbacks forward straight
 * to the owner's delegate. Node-info initialization first copies per-view properties:
 * screen-reader focusability, heading, pane title and state description. It then adds any actions
 * stored in the view's accessibility-actions tag. Action handling asks the owner's delegate first;
 * for the clickable-span action it can fall back to looking up a span by id in the view's
 * clickable-span tag and clicking it. The node provider comes from a helper that the owner builds
 * for each host view.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {
    /**
     * Every forwarded callback reaches platform behavior through this owner's delegate field.
     */
    public final AccessibilityHelperBase owner;

    public AccessibilityDelegateBridge(AccessibilityHelperBase accessibilityHelperBase) {
        this.owner = accessibilityHelperBase;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.owner.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // With no helper the method returns null, so the host gets no custom node provider.
        HostContext helper = this.owner.createHelper(host);
        if (helper != null) {
            return (AccessibilityNodeProvider) helper.provider;
        }
        return null;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.owner.delegate.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        int i = AccessibilityViewState.flags;
        // Properties read from the host view are applied first, and the owner's delegate then
        // fills in the rest of the node.
        info.setScreenReaderFocusable(ViewAccessibilityProps.isScreenReaderFocusable(host));
        info.setHeading(ViewAccessibilityProps.isHeading(host));
        info.setPaneTitle(ViewAccessibilityProps.getPaneTitle(host));
        info.setStateDescription(ViewStateDescription.getStateDescription(host));
        this.owner.delegate.onInitializeAccessibilityNodeInfo(host, info);
        info.getText();
        // Custom actions are kept as a list of ActionWrapper under a view tag; a missing tag
        // counts as an empty list, so no actions are added.
        List list = (List) host.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        for (int i2 = 0; i2 < list.size(); i2++) {
            info.addAction((AccessibilityNodeInfo.AccessibilityAction) ((ActionWrapper) list.get(i2)).action);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.owner.delegate.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.owner.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        AccessibilityHelperBase accessibilityHelperBase = this.owner;
        accessibilityHelperBase.getClass();
        List list = (List) host.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        for (int i = 0; i < list.size()
                && ((AccessibilityNodeInfo.AccessibilityAction) ((ActionWrapper) list.get(i)).action).getId() != action; i++) {
        }
        // The owner's delegate gets the first chance. The span fallback runs only if the delegate
        // declined, the action is the clickable-span id and arguments are present.
        boolean performAccessibilityAction = accessibilityHelperBase.delegate.performAccessibilityAction(host, action, args);
        if (!performAccessibilityAction && action == R.id.accessibility_action_clickable_span && args != null) {
            // A missing span id reads as -1, which is looked up like any other key.
            int intExtra = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray sparseArray = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null) {
                // Spans are held weakly, so a span that has been collected yields null and the
                // action reports false.
                WeakReference weakReference = (WeakReference) sparseArray.get(intExtra);
                if (weakReference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) weakReference.get();
                    if (clickableSpan != null) {
                        // The span must still be among the ClickableSpans of the host's current
                        // accessibility text (compared with equals), so a span from older text is
                        // not clicked.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans;
                        if (text instanceof Spanned) {
                            spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        } else {
                            spans = null;
                        }
                        for (int i = 0; spans != null && i < spans.length; i++) {
                            if (clickableSpan.equals(spans[i])) {
                                clickableSpan.onClick(host);
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached whenever the fallback finds no live span matching the id.
            return false;
        }
        return performAccessibilityAction;
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        this.owner.delegate.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.owner.delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
