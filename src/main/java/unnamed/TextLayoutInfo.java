/*
 * Contract for one text layout in a selection: it reports endpoints, bounds, direction and line
 * count, compares layouts, and builds a selection map.
 */
package unnamed;

public interface TextLayoutInfo {
    boolean isSet();

    SelectionInfo getStart();

    SelectionInfo getEnd(long id);

    Selection getAnchor();

    SelectionInfo getMax();

    void applyStyle(DragTraversalHandler handler);

    SelectionInfo getBounds();

    int getOffset();

    boolean isSameLayout(TextLayoutInfo other);

    LongKeyMap createSelection(Selection selection);

    int getDirection();

    SelectionInfo getMin();

    CrossState getPaint();

    int getLineCount();
}
