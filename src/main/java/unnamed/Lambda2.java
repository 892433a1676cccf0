package unnamed;

/**
 * Bodies of disposable effects, chosen by kind. Kind 24 (on a LazyItemNode): when the item's
 * effect leaves the composition, the node's cached content lambda is dropped, so an item that
 * comes back gets fresh content.
 */
public final class Lambda2 implements Transform {
    public final int kind;
    public final Object target;

    public Lambda2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 24: {
                final LazyItemNode node = (LazyItemNode) target;
                return (DisposableResource) () -> node.content = null;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
