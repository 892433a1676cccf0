/*
 * Modifier element that attaches a DisappearingItemsAnimator to a DisplayingDisappearingItemsNode
 * and keeps the two linked in both directions. create gives a new node the element's animator.
 * update moves the link to a new animator only while the node is attached, resetting the old
 * animator and clearing its back-reference first. equals and hashCode depend on the animator
 * alone, so two elements holding equal animators count as the same element.
 */
package unnamed;

final class DisplayingDisappearingItemsElement extends ModifierNodeElement {
    public final DisappearingItemsAnimator animator;

    public DisplayingDisappearingItemsElement(DisappearingItemsAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final ModifierNode create() {
        DisplayingDisappearingItemsNode displayingDisappearingItemsNode = new DisplayingDisappearingItemsNode();
        displayingDisappearingItemsNode.animator = this.animator;
        return displayingDisappearingItemsNode;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        DisplayingDisappearingItemsNode displayingDisappearingItemsNode = (DisplayingDisappearingItemsNode) modifierNode;
        DisappearingItemsAnimator disappearingItemsAnimator = displayingDisappearingItemsNode.animator;
        DisappearingItemsAnimator animator = this.animator;
        // If the node is detached, nothing changes and it keeps the previous animator even when a
        // different one was supplied.
        if (!ArrayEquals.areEqual(disappearingItemsAnimator, animator) && displayingDisappearingItemsNode.node.attached) {
            DisappearingItemsAnimator previousAnimator = displayingDisappearingItemsNode.animator;
            // The old animator is reset and unlinked before the new one is installed, so it no
            // longer points at this node.
            previousAnimator.reset();
            previousAnimator.drawingNode = null;
            animator.getClass();
            displayingDisappearingItemsNode.animator = animator;
            // The back-reference lets the animator reach the node that draws it.
            animator.drawingNode = displayingDisappearingItemsNode;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisplayingDisappearingItemsElement)) return false;

        DisplayingDisappearingItemsElement that = (DisplayingDisappearingItemsElement) other;
        if (!ArrayEquals.areEqual(this.animator, that.animator)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the animator, matching equals.
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }
}
