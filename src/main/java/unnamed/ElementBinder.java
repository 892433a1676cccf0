/*
 * Modifier element that ties BinderNode instances to a SuspendRunner's node registry. create
 * builds a node that points at owner without registering it. update moves an existing node from
 * its previous runner's registry to this element's owner. It unregisters first, so the node is
 * never listed under two runners. Two elements are equal when their owners are equal.
 */
package unnamed;

final class ElementBinder extends ModifierNodeElement {
    public final SuspendRunner owner;

    public ElementBinder(SuspendRunner suspendRunner) {
        this.owner = suspendRunner;
    }

    @Override // unnamed.ModifierNodeElement
    public final ModifierNode create() {
        BinderNode binderNode = new BinderNode();
        binderNode.owner = this.owner;
        return binderNode;
    }

    @Override // unnamed.ModifierNodeElement
    public final void update(ModifierNode modifierNode) {
        BinderNode binderNode = (BinderNode) modifierNode;
        SuspendRunner suspendRunner = binderNode.owner;
        // A null owner on either side skips that registry call, so an element with no owner only
        // detaches the node.
        if (suspendRunner != null) {
            suspendRunner.nodes.unregister(binderNode);
        }
        SuspendRunner suspendRunner2 = this.owner;
        if (suspendRunner2 != null) {
            suspendRunner2.nodes.register(binderNode);
        }
        binderNode.owner = suspendRunner2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ElementBinder) {
                if (ObjectUtils.areEqual(this.owner, ((ElementBinder) obj).owner)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.owner.hashCode();
    }
}
