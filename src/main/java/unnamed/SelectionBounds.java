package unnamed;

/** The start and end of the selected area in the container, as packed Offsets. */
public final class SelectionBounds {
    public final long start;
    public final long end;

    public SelectionBounds(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
