package unnamed;

/** What an edit popup says about the part being edited: its title (shown above the editing note). */
public final class ContentLocal {
    public final String title;

    public ContentLocal(String title) {
        this.title = title == null ? "" : title;
    }
}
