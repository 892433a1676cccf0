package unnamed;

/**
 * A modifier node whose content is moved by a drag: dragState holds the current drag offset in
 * pixels, which the node's graphics layer applies (rounded to whole pixels) as its translation.
 */
public class MeasurePolicyNode extends ModifierNode implements LocalReaderNode {
    /** The current drag offset; starts at (0, 0). */
    public DragOffset dragState = new DragOffset(0.0F, 0.0F);
}
