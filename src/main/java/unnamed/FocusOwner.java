package unnamed;

/** A modifier node that keeps a cache of graphics layers, made on first use. */
public abstract class FocusOwner extends ModifierNode {
    public PlaceableCache cache;
}
