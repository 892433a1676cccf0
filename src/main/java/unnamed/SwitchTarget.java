package unnamed;

/**
 * A branch or switch target in a method being built: a label that is placed at a code position
 * once the method's instructions are laid out.
 */
public abstract class SwitchTarget {
    /** Where the label is placed; null until then. */
    public LayoutCursor location;

    public boolean isPlaced() {
        return location != null || (this instanceof StateHolder2 && ((StateHolder2) this).cursor != null);
    }

    /** The placed position; a label that has not been placed cannot report one. */
    public LayoutCursor getLocation() {
        LayoutCursor placed = location;
        if (placed == null && this instanceof StateHolder2) {
            placed = ((StateHolder2) this).cursor;
        }
        if (placed == null) {
            throw new IllegalStateException("Cannot get the location of a label that hasn't been placed yet.");
        }
        return placed;
    }
}
