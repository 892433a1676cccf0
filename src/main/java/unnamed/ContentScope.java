package unnamed;

/** The receiver of a coloured section's content: it carries the section's colour (ARGB, packed). */
public final class ContentScope {
    public final long color;

    public ContentScope(long color) {
        this.color = color;
    }
}
