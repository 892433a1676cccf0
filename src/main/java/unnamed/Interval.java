package unnamed;

/** A range of lazy list item indices, start to end inclusive, kept composed beyond the viewport. */
public final class Interval {
    public final int start;
    public final int end;

    public Interval(int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException("negative start");
        }
        if (end < start) {
            throw new IllegalArgumentException("end before start");
        }
        this.start = start;
        this.end = end;
    }
}
