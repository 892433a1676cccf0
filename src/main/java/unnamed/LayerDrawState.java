package unnamed;

/**
 * The cached drawing of a vector or layer: the block that draws it, the offset it is drawn at,
 * and whether it must be redrawn (set when state it read changed, which also calls
 * invalidateCallback).
 */
public final class LayerDrawState {
    public DrawCallback drawBlock;
    public float offsetX;
    public float offsetY;
    public boolean invalidated = true;
    public Action invalidateCallback;

    public LayerDrawState(DrawCallback drawBlock, Action invalidateCallback) {
        this.drawBlock = drawBlock;
        this.invalidateCallback = invalidateCallback;
    }
}
