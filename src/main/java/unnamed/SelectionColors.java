package unnamed;

/** The colors of text selection: the handles and the highlight behind selected text (also readable as {@code background}). */
public final class SelectionColors {
    public static final SelectionColors DEFAULT = new SelectionColors(Colors.HANDLE, Colors.HIGHLIGHT);

    public final long handleColor;
    public final long backgroundColor;
    public final long background;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
        this.background = backgroundColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionColors && ((SelectionColors) other).handleColor == handleColor && ((SelectionColors) other).backgroundColor == backgroundColor;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(handleColor) * 31 + Long.hashCode(backgroundColor);
    }
}
