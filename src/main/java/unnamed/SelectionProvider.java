package unnamed;

/**
 * How a selection adjusts to text boundaries: given the text layout of a selectable and an
 * offset, the packed range (start high, end low) the selection snaps to.
 */
public interface SelectionProvider {
    long getSelectionRange(SelectionInfo layoutData, int crossStart);
}
