package unnamed;

/**
 * A modifier node that reports layout to its owner: while it is attached (valid), its source's
 * parser or target is bound in the owner under key.
 */
public abstract class LayoutEvent extends ModifierNode {
    /** Where the node's content comes from: a parser, or a target. */
    public interface Source {
        Parser getParser();

        Object getTarget();
    }

    public LayoutEventHost owner;
    public Source source;
    public FloatHalfOp key;

    /** True while the node is attached. */
    public boolean isValid() {
        return node.attached;
    }
}
