package unnamed;

/** The indices of a lazy list's sticky headers, ascending: each stays pinned at the top until the next one pushes it off. */
public final class StickyItems {
    public final IntList indices;

    public StickyItems(IntList indices) {
        this.indices = indices;
    }
}
