package unnamed;

/** The measure-pass state of a layout node as its coordinator reports it: whether it is placed. */
public final class NodeMeasure {
    public final boolean isPlaced;
    /** Same as isPlaced: the node's measurement is current. */
    public final boolean valid;

    public NodeMeasure(boolean isPlaced) {
        this.isPlaced = isPlaced;
        this.valid = isPlaced;
    }
}
