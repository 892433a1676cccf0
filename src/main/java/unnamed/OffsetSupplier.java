package unnamed;

/**
 * Lambdas of a magnifier node, by kind: 0 re-reads the magnifier's inputs and updates it,
 * 1 and 2 give the magnified point (an {@link Offset}, Unspecified while there is none).
 */
public final class OffsetSupplier implements Action {
    public final MagnifierNode node;
    public final int kind;

    public OffsetSupplier(MagnifierNode node, int kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            this.node.updateMagnifier();
            return Unit.INSTANCE;
        }
        Object center = this.node.centerState.getValue();
        return center instanceof Offset ? center : new Offset(Offset.Unspecified);
    }
}
