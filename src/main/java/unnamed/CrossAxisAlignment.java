package unnamed;

/**
 * How a row or flow child is placed across the main axis: alignment (also called strategy) gives
 * the offset of a child of a size within the available space.
 */
public final class CrossAxisAlignment {
    /** The offset of a child of size within space. */
    public interface Axis {
        int align(int size, int space);

        /** Same as align. */
        default int arrange(int size, int space) {
            return align(size, space);
        }
    }

    public static final CrossAxisAlignment START = new CrossAxisAlignment((size, space) -> 0);
    public static final CrossAxisAlignment CENTER = new CrossAxisAlignment((size, space) -> (space - size) / 2);
    public static final CrossAxisAlignment END = new CrossAxisAlignment((size, space) -> space - size);

    public final Axis alignment;
    public final Axis strategy;

    public CrossAxisAlignment(Axis alignment) {
        this.alignment = alignment;
        this.strategy = alignment;
    }
}
