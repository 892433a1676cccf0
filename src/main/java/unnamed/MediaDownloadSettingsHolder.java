package unnamed;

/**
 * State of a subcompose layout (Compose's SubcomposeLayoutState): the slot reuse policy and the
 * per-node subcomposition state bound to it, with the three node setters the layout applies
 * (bind the root node, set the composition parent, install the measure policy).
 */
public final class MediaDownloadSettingsHolder {
    public final SlotPolicy policy;
    public Owner2 state;
    public final ViewBinderAction setRoot = new ViewBinderAction(this, 0);
    public final ViewBinderAction setCompositionContext = new ViewBinderAction(this, 1);
    public final ViewBinderAction setMeasurePolicy = new ViewBinderAction(this, 2);

    public MediaDownloadSettingsHolder(SlotPolicy policy) {
        this.policy = policy;
    }

    /** No slots are kept for reuse. */
    public MediaDownloadSettingsHolder() {
        this(SlotPolicy.maxSlots(0));
    }

    /** The bound state; fails while the holder is not attached to a layout node. */
    public final Owner2 getState() {
        Owner2 current = state;
        if (current == null) {
            throw new IllegalStateException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        }
        return current;
    }
}
