package unnamed;

/** A modifier node that holds the function its element was made with. */
public final class ModifierNodeImpl extends ModifierNode {
    public Parser modifier;
}
