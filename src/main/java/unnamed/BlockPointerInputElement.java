/*
 * Builds and updates a pointer-input node that runs a stored two-argument block. a creates the
 * node and wires it to a PointerInputNode delegate whose handler wraps that same node. b only
 * swaps the block on an existing node, so later pointer events use the new block without a new
 * node being built.
 */
package unnamed;

final class BlockPointerInputElement extends ModifierNodeElement {
    public final TwoArgFunction e;

    public BlockPointerInputElement(TwoArgFunction block) {
        this.e = block;
    }

    @Override
    public final ModifierNode a() {
        BlockPointerInputNode node = new BlockPointerInputNode();
        node.block = this.e;
        BlockPointerInputNode.Handler target = new BlockPointerInputNode.Handler(node);
        PointerInputNode delegate = new PointerInputNode(null, null, target);
        delegate.oldHandler = target;
        node.delegate(delegate);
        return node;
    }

    @Override
    public final void b(ModifierNode node) {
        ((BlockPointerInputNode) node).block = this.e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality compares the block by reference, not with equals. This matches hashCode, which
        // hashes that same block.
        return (obj instanceof BlockPointerInputElement) && this.e == ((BlockPointerInputElement) obj).e;
    }

    @Override
    public final int hashCode() {
        return this.e.hashCode();
    }
}
