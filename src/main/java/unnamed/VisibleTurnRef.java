package unnamed;

/** A turn kept in a list sorted by its offset (UiHelpers.binarySearchByOffset and removeTurnsFrom search and trim such lists). */
public final class VisibleTurnRef {
    public final int offset;

    public VisibleTurnRef(int offset) {
        this.offset = offset;
    }
}
