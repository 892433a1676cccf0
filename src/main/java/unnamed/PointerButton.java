package unnamed;

/** Where a selection handle is anchored relative to its position: left, middle (cursor) or right. */
public enum PointerButton {
    Left,
    Middle,
    Right
}
