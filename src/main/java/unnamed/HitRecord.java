package unnamed;

/**
 * One layout-rect report for a node: its position in the root, in the window, its bounds and
 * clip (packed), the frame it was taken in, the window matrix and the node it is for.
 */
public final class HitRecord {
    public final long position;
    public final long windowPosition;
    public final long bounds;
    public final long clip;
    public final long frame;
    public final float[] matrix;
    public final ModifierNode node;

    public HitRecord(long position, long windowPosition, long bounds, long clip, long frame, float[] matrix, ModifierNode node) {
        this.position = position;
        this.windowPosition = windowPosition;
        this.bounds = bounds;
        this.clip = clip;
        this.frame = frame;
        this.matrix = matrix;
        this.node = node;
    }
}
