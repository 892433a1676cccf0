package unnamed;

/**
 * How two rectangles are related in a focus search: mode 3 asks whether they intersect, any
 * other mode whether the first one's centre lies in the second.
 */
public final class RectOrder {
    public final int mode;

    public RectOrder(int mode) {
        this.mode = mode;
    }
}
