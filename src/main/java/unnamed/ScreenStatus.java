package unnamed;

/** The load status of a screen's lists; a reset puts it back to {@link #INITIAL}. */
public enum ScreenStatus {
    INITIAL
}
