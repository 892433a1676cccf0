package unnamed;

/**
 * A modifier node that takes part in window-insets consumption: currentInsets are the insets
 * this node applies, consumedInsets what its ancestors already used; modifyInsets tells what its
 * descendants see as consumed.
 */
public abstract class InsetsConsumerNode extends ModifierNode {
    /** No insets at any edge. */
    public static final InsetsValue NONE = new LabeledRect(InsetValues.ZERO, "none");

    public InsetsValue currentInsets = NONE;
    public InsetsValue consumedInsets = NONE;

    /** The insets consumed for this node's descendants, given what reached this node. */
    public abstract InsetsValue modifyInsets(InsetsValue consumed);

    /** Recomputes currentInsets from the consumed insets of the nearest insets-consuming ancestor. */
    public void onLayoutChanged() {
        InsetsValue consumed = NONE;
        for (ModifierNode n = node.parent; n != null; n = n.parent) {
            if (n instanceof InsetsConsumerNode) {
                InsetsConsumerNode ancestor = (InsetsConsumerNode) n;
                consumed = ancestor.modifyInsets(ancestor.consumedInsets);
                break;
            }
        }
        consumedInsets = consumed;
        currentInsets = modifyInsets(consumed);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        onLayoutChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        consumedInsets = NONE;
        currentInsets = NONE;
    }
}
