package unnamed;

/** A part of a modifier node (the node itself or one of its delegates). */
public interface BaseListener {
    /** The modifier node this part belongs to. */
    default ModifierNode getNode() {
        return ((ModifierNode) this).node;
    }
}
