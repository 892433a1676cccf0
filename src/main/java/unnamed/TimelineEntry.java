package unnamed;

/** One indexed timeline post: the id of the post it refers to ("" when none) and its author id. */
public final class TimelineEntry {
    public final String parentId;
    public final String authorId;

    public TimelineEntry(String parentId, String authorId) {
        this.parentId = parentId;
        this.authorId = authorId;
    }
}
