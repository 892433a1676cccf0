package unnamed;

/** Default colors of text selection: unspecified (the theme decides), and the platform-like blue of handles and highlight. */
public final class Colors {
    /** Color.Unspecified: no color chosen. */
    public static final long DEFAULT_COLOR = 16L;
    /** Handle color, 0xFF4286F4. */
    public static final long HANDLE = ColorValue.fromArgb(0xFF4286F4);
    /** Highlight: the handle color at 40% alpha. */
    public static final long HIGHLIGHT = ColorValue.copyWithAlpha(HANDLE, 0.4f);

    private Colors() {
    }
}
