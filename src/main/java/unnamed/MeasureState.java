package unnamed;

/** The remembered measurement state of a composable: its last measured size and whether it is stale. */
public final class MeasureState {
    public long size;
    public boolean invalid = true;

    /** Records a new measured size (packed ints). */
    public void update(long size) {
        this.size = size;
        this.invalid = false;
    }
}
