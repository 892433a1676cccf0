package unnamed;

/** The resolved direction of text at a position: left-to-right or right-to-left. */
public enum TextPosition {
    Ltr,
    Rtl
}
