package unnamed;

/**
 * How a scrollable brings a child into view (its bring-into-view spec): the distance to scroll so
 * that a child at offset with size shows in a container of containerSize (px, along the axis).
 */
public interface TargetScope {
    /**
     * By default the least scroll that shows the child: none when it already fits, else to its
     * leading edge, or to its trailing edge when that is nearer; a child larger than the container
     * is aligned to its leading edge.
     */
    default float calculateScrollDistance(float offset, float size, float containerSize) {
        float trailingEdge = offset + size;
        if (offset >= 0.0F && trailingEdge <= containerSize) {
            return 0.0F;
        }
        if (size > containerSize || (offset < 0.0F && trailingEdge > containerSize)) {
            return offset;
        }
        return Math.abs(offset) < Math.abs(trailingEdge - containerSize) ? offset : trailingEdge - containerSize;
    }
}
