package unnamed;

/** The axis a list, scroll or overscroll works along. */
public enum Orientation {
    Vertical,
    Horizontal
}
