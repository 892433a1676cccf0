package unnamed;

/**
 * A modifier node of a text element that resolves the text's fonts; resolutionState holds the
 * font resolution state once the node has resolved it, and {@link FontStateCheck} requires it.
 */
public class FontResolvingNode extends ModifierNode {
    /** The state of the font resolution, or null before it was set. */
    public Object resolutionState;
}
