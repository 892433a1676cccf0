/*
 * Modifier node that, while attached, registers itself as the animator's drawing node, and on
 * detach resets the animator before dropping that link. Draw events reach the content through
 * drawContent2, and equality, hash and toString depend on the animator alone.
 */
package unnamed;

import java.util.ArrayList;

public final class DisplayingDisappearingItemsNode
extends ModifierNode
implements EventListener {
    public DisappearingItemsAnimator animator;

    @Override
    public final void onAttach() {
        // getClass throws NullPointerException if animator was not set before attach.
        this.animator.getClass();
        this.animator.drawingNode = this;
    }

    @Override
    public final void onDetach() {
        DisappearingItemsAnimator animator = this.animator;
        // The reset runs before the link is cleared.
        animator.reset();
        animator.drawingNode = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DisplayingDisappearingItemsNode)) {
            return false;
        }
        DisplayingDisappearingItemsNode other = (DisplayingDisappearingItemsNode) object;
        if (!Equality.areEqual(this.animator, other.animator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only the animator; throws if animator is null.
        return this.animator.hashCode();
    }

    @Override
    public final void onEvent(DrawContentDelegate drawContentDelegate) {
        ArrayList arrayList = (ArrayList) this.animator.disappearingItems;
        if (arrayList.size() > 0) {
            CommonUtils.failIfNonNull(arrayList.get(0));
            throw null;
        }
        drawContentDelegate.drawContent2();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DisplayingDisappearingItemsNode(animator=");
        stringBuilder.append(this.animator);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
