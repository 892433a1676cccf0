package unnamed;

/**
 * The window of item indices around the first visible one that a lazy list looks keys up in
 * (range, a state holding an IntRange), and the first index it was last computed for.
 */
public final class NearestRange {
    public int lastFirstIndex;
    public final MutableState range;

    public NearestRange(int firstIndex) {
        this.lastFirstIndex = firstIndex;
        int bucket = firstIndex / 30 * 30;
        this.range = new ParcelableMutableState(Ranges.until(Math.max(bucket - 100, 0), bucket + 130), AdjustmentMode.structural);
    }
}
