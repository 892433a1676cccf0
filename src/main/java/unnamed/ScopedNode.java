/*
 * Modifier node that returns itself as parent data, ignoring the incoming value, and carries a
 * mutable LongBlender scope.
 */
package unnamed;

public final class ScopedNode extends ModifierNode implements ParentDataNode {
    public LongBlender scope;

    public ScopedNode() {
    }

    @Override
    public final Object modifyParentData(Object local) {
        return this;
    }
}
