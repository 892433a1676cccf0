/*
 * Single-argument callback whose behaviour is fixed by the action code given at construction. Code
 * 0 forwards an accessibility event from the owner's host view to that view's parent. Any other
 * code starts snapshot observation again for a drag scope, but only while that scope is still in
 * its active set.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class AndroidViewCallback implements Parser {
    public final int action;
    public final EmbeddedViewHolder owner;

    public AndroidViewCallback(EmbeddedViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object0) {
        // Any code other than 0 takes the default branch, so object0 must be an AccessibilityEvent
        // for code 0 and a DragState for every other code; a wrong type throws ClassCastException.
        switch (this.action) {
            case 0: {
                AccessibilityEvent event = (AccessibilityEvent) object0;
                View hostView = this.owner.hostView;
                // Returns the parent's boolean answer, boxed.
                return hostView.getParent().requestSendAccessibilityEvent(hostView, event);
            }
            default: {
                DragState scope = (DragState) object0;
                // A scope that has left its active set is skipped and is not observed again.
                if (scope.activeSet.contains(scope)) {
                    OwnerSnapshotObserver snapshotObserver = this.owner.hostView.getSnapshotObserver();
                    snapshotObserver.observer.observe(scope, this.owner.snapshotCallback, new TaskDispatcher2(5, scope, this.owner));
                }
                return Unit.a;
            }
        }
    }
}
