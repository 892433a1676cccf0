package unnamed;

/** A modifier node that carries the block its element is keyed on; a new block instance replaces it. */
public final class IdentityNode extends ModifierNode {
    public BiActionHandler key;

    public IdentityNode(BiActionHandler key) {
        this.key = key;
    }
}
