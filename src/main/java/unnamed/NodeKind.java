package unnamed;

/** Node kind masks, as ModifierNode's kind bits. */
public final class NodeKind {
    private NodeKind() {
    }

    /** The mask of a kind bit. */
    public static int of(int kindBit) {
        return kindBit;
    }
}
