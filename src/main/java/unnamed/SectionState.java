package unnamed;

/** A section of a screen column: its title and the content composed under it (in the column's scope). */
public final class SectionState {
    public final String title;
    public final ComposableLambda content;

    public SectionState(String title, ComposableLambda content) {
        this.title = title;
        this.content = content;
    }
}
