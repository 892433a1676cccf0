package unnamed;

/** Answers a layout node's intrinsic-size queries with its current measure policy. */
public final class IntrinsicsHelper {
    public final Object node;

    public IntrinsicsHelper(Key node) {
        this.node = node;
    }

    /** The measure policy the node measures with now. */
    public MeasurePolicy currentPolicy() {
        return ((Key) node).measurePolicy;
    }
}
