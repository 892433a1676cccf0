package unnamed;

/** Binds the shape a node is drawn in as its Shape semantics property. */
public final class SemanticsHelper {
    /** The semantics property of a node's shape. */
    public static final AccessibilityKey SHAPE = new AccessibilityKey("Shape");

    private SemanticsHelper() {
    }

    public static void applyShape(ResultCallback receiver, SessionFactory shape) {
        receiver.onResult(SHAPE, shape);
    }
}
