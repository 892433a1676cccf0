package unnamed;

/** The visibility threshold of a spring animating a packed 2D value: below it the spring settles. */
public final class MassSpeed {
    public final long threshold;

    public MassSpeed(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MassSpeed && ((MassSpeed) other).threshold == threshold;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(threshold);
    }
}
