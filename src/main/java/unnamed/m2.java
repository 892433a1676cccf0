package unnamed;

final class m2 extends ModifierNodeElement {
    public final jh0 e;

    public m2(jh0 block) {
        this.e = block;
    }

    /**
     * Builds the node and wires a delegate around it; b only swaps the block on an existing node.
     */
    @Override
    public final ModifierNode a() {
        n2 node = new n2();
        node.u = this.e;
        n target = new n(2, node);
        l2 delegate = new l2();
        delegate.s = target;
        node.L0(delegate);
        return node;
    }

    @Override
    public final void b(ModifierNode node) {
        ((n2) node).u = this.e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is identity of the block, matching hashCode; a new block instance makes
        // elements unequal.
        return (obj instanceof m2) && this.e == ((m2) obj).e;
    }

    @Override
    public final int hashCode() {
        return this.e.hashCode();
    }
}
