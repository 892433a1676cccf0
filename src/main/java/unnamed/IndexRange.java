package unnamed;

/**
 * A closed range of item indexes, start to end inclusive: the items near the visible window whose
 * keys are collected.
 */
public final class IndexRange {
    public final int start;
    public final int end;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
