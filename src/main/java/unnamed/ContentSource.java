package unnamed;

/** Content a modifier draws into its bounds: its own size and how it draws itself. */
public interface ContentSource {
    /** The content's own size, packed as two floats (width high, height low). */
    long getIntrinsicSize();

    /** Draws the content into scope, whose size is the size the content is drawn at. */
    void drawContent(DrawContentDelegate scope);
}
