/*
 * Adds content-change flag 1 to an accessibility event when the node's chain state holds a value
 * under changeKey, keeping the flags already set on the event. When a value under blockingKey is
 * present, the event is left untouched and Logger.fail is called instead.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityTextUtil {
    public static final void populateTextChangeTypes(NodeChainWalker node, AccessibilityEvent accessibilityEvent) {
        ChainState data = node.chainState;
        Object blocking = data.values.get(SemanticsKeys.blockingKey);
        if (blocking == null) {
            Object change = data.values.get(SemanticsKeys.changeKey);
            // The cast only checks the type; the flag is ORed into getContentChangeTypes(), so
            // flags set earlier are kept.
            accessibilityEvent.setContentChangeTypes(((AnnotatedText) change != null ? 1 : 0) | accessibilityEvent.getContentChangeTypes());
            return;
        }
        Logger.fail();
    }
}
