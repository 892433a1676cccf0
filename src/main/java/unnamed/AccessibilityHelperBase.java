package unnamed;

import android.view.View;

/**
 * The accessibility delegate of a view, as the support library models it: the platform delegate
 * does the default work, and createHelper gives the node provider for virtual children (none by
 * default). bridge is the platform delegate to install on the view.
 */
public class AccessibilityHelperBase {
    /** The platform default behaviour. */
    public final View.AccessibilityDelegate delegate;
    /** The platform delegate that forwards to this helper. */
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityHelperBase() {
        this(new View.AccessibilityDelegate());
    }

    public AccessibilityHelperBase(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    /** The node provider for the host's virtual children, or null. */
    public HostContext createHelper(View host) {
        return null;
    }
}
