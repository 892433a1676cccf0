package unnamed;

/** Helpers for selection handle positions (packed offsets, see {@link Offset}). */
public final class PositionUtils {
    /** Semantics key under which a selection handle publishes its {@link SelectionHandleInfo}. */
    public static final AccessibilityKey SELECTION_KEY = new AccessibilityKey("SelectionHandleInfo");

    private PositionUtils() {
    }

    /** The packed value of an offset; an absent offset is Offset.Unspecified. */
    public static long toPacked(Offset offset) {
        return offset == null ? Offset.Unspecified : offset.packedValue;
    }

    /**
     * The point a handle drag starts from: one pixel above the handle's position, so the point
     * still lies on the line the handle belongs to.
     */
    public static long toOffset(long handlePosition) {
        return Offset.pack(Offset.x(handlePosition), Offset.y(handlePosition) - 1.0f);
    }
}
