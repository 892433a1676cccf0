package unnamed;

/** The handle being dragged in a text selection: the cursor, or the start or end of the selection. */
public enum DragMode {
    Cursor,
    SelectionStart,
    SelectionEnd
}
