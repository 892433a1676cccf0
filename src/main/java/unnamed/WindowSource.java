package unnamed;

/**
 * Where window metrics come from: the single source and the shape holder that picks the
 * platform's metrics calculator.
 */
public final class WindowSource {
    public static final WindowSource instance = new WindowSource();
    /** Chooses the metrics shape for the running platform version. */
    public static final ShapeHolder shapeHolder = new ShapeHolder();

    private WindowSource() {
    }
}
