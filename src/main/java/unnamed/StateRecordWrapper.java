/*
 * Modifier element that returns the holder's existing drag target node instead of creating a new
 * one. Its update step does nothing, equality is by identity, and the hash comes from that node.
 */
package unnamed;

public final class StateRecordWrapper extends ModifierNodeElement {
    public final DragHandler holder;

    public StateRecordWrapper(DragHandler holder) {
        this.holder = holder;
    }

    @Override
    public final ModifierNode a() {
        return this.holder.dragTarget;
    }

    @Override
    public final void b(ModifierNode node) {
        BaseState delegatingNode = (BaseState) node;
    }

    @Override
    public final boolean equals(Object object0) {
        return object0 == this;
    }

    @Override
    public final int hashCode() {
        return this.holder.dragTarget.hashCode();
    }
}
