package unnamed;

/**
 * A modifier node that takes pointer input itself: the events of each pass with the node's size
 * (packed), the cancellation of the gesture, and how far its touch bounds reach beyond its layout
 * bounds (packed as Spec2.r packs them; 0 for none).
 */
public interface PointerEventNode {
    void onPointerEvent(PointerEventBatch event, Object pass, long bounds);

    void onCancelPointerInput();

    default long touchBoundsExpansion() {
        return 0L;
    }
}
