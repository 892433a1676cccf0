package unnamed;

/**
 * The position and size of a laid-out element, and conversions of packed offsets (x in the high
 * 32 bits, y in the low 32 bits, as float bits) between it, other coordinates, the root, the window
 * and the screen.
 */
public interface LayoutCoordinates {
    /** The packed int size: width in the high 32 bits, height in the low. */
    long getSize();

    LayoutCoordinates getParentCoordinates();

    boolean isAttached();

    long localToWindow(long relativeToLocal);

    long localToScreen(long relativeToLocal);

    long localToRoot(long relativeToLocal);

    long rootToLocal(long relativeToRoot);

    long screenToLocal(long relativeToScreen);

    /** An offset in sourceCoordinates converted to this one. */
    long localPositionOf(LayoutCoordinates sourceCoordinates, long relativeToSource);

    /** The bounds of sourceCoordinates in this one, clipped to the ancestors' bounds when asked. */
    FocusRectResult localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds);

    /** Same as localBoundingBoxOf(sourceCoordinates, clipBounds), under the name the semantics walker calls. */
    default FocusRectResult resolve(LayoutCoordinates sourceCoordinates, boolean clipBounds) {
        return localBoundingBoxOf(sourceCoordinates, clipBounds);
    }

    /** The matrix that maps sourceCoordinates to this one (4x4, row-major). */
    void transformFrom(LayoutCoordinates sourceCoordinates, float[] matrix);

    /** The matrix that maps this one to the screen. */
    void transformToScreen(float[] matrix);

    default long positionInSource(LayoutCoordinates sourceCoordinates, long sourceOffset) {
        return localPositionOf(sourceCoordinates, sourceOffset);
    }

    /** Window offset converted to this one. */
    default long windowToLocal(long relativeToWindow) {
        return Offset.minus(relativeToWindow, localToWindow(0L));
    }

    /** Same as localPositionOf. */
    default long q(LayoutCoordinates sourceCoordinates, long relativeToSource) {
        return localPositionOf(sourceCoordinates, relativeToSource);
    }

    /** Same as localPositionOf. */
    default long convertPosition(LayoutCoordinates sourceCoordinates, long relativeToSource) {
        return localPositionOf(sourceCoordinates, relativeToSource);
    }

    /** Same as getSize(). */
    /** The size, packed (width high, height low), under the name Kotlin callers use. */
    default long sizePacked() {
        return getSize();
    }

    /** A position in the root's space mapped into the window. */
    default long rootToWindow(long relativeToRoot) {
        LayoutCoordinates root = this;
        for (LayoutCoordinates parent = getParentCoordinates(); parent != null; parent = parent.getParentCoordinates()) {
            root = parent;
        }
        return root.localToWindow(relativeToRoot);
    }

    default long getPackedSize() {
        return getSize();
    }

    /** Same as getSize(). */
    default long L() {
        return getSize();
    }
}
