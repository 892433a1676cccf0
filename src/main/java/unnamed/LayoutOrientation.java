package unnamed;

/** The main axis of a layout. */
public enum LayoutOrientation {
    Horizontal,
    Vertical
}
