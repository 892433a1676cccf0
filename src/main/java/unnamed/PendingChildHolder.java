/*
 * Keeps one pending child listener, which must be a ModifierNode. On attach, it adds the child as
 * a delegate if the child's node is not attached yet; otherwise the reference is dropped. On
 * detach, the held child is removed as a delegate but not cleared.
 */
package unnamed;

public final class PendingChildHolder extends BaseState {

    public BaseListener pendingChild;

    @Override
    public final void onAttach() {
        BaseListener pendingChild = this.pendingChild;
        if (pendingChild != null && !((ModifierNode) pendingChild).node.attached) {
            this.addDelegate(pendingChild);
        } else {
            pendingChild = null;
        }

        this.pendingChild = pendingChild;
    }

    @Override
    public final void onDetach() {
        final BaseListener pendingChild = this.pendingChild;
        if (pendingChild != null) {
            this.removeDelegate(pendingChild);
        }

    }
}
