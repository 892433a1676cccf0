package unnamed;

/** A half-open range of comparable bounds, from start (included) to end (excluded). */
public final class FrameworkJoinSpec {
    public final Comparable start;
    public final Comparable end;

    public FrameworkJoinSpec(Comparable start, Comparable end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(Comparable value) {
        return value.compareTo(this.start) >= 0 && value.compareTo(this.end) < 0;
    }

    @Override
    public String toString() {
        return "[" + this.start + ", " + this.end + ")";
    }
}
