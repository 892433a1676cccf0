package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Follows where a lazy list's items are placed from pass to pass, by key: each pass reports the
 * positioned items (onMeasured) and commit makes that the current placement. previousOffset tells
 * how far an item moved since the last committed pass, which an item placement animation starts
 * from; a lookahead pass only records its target offsets.
 */
public final class ItemAnimator {
    /** Main-axis offset of each item key in the last committed pass. */
    public final HashMap<Object, Integer> committed = new HashMap<>();
    /** Main-axis offset of each item key in the pass not yet committed. */
    public final HashMap<Object, Integer> pending = new HashMap<>();
    /** Main-axis offset of each item key in the last lookahead pass. */
    public final HashMap<Object, Integer> lookaheadOffsets = new HashMap<>();
    public int layoutWidth;
    public int layoutHeight;

    /** Records the positioned items of a pass in a layout of layoutWidth by layoutHeight. */
    public void onMeasured(int layoutWidth, int layoutHeight, List positioned, ItemContentProvider.KeyIndexMap keyIndexMap, ItemProviderMeasurer measurer, boolean lookingAhead, boolean hasLookaheadPassed, int firstItemOffset, int mainAxisUsed) {
        HashMap<Object, Integer> target = lookingAhead ? lookaheadOffsets : pending;
        target.clear();
        for (int i = 0; i < positioned.size(); i++) {
            MeasuredItem item = (MeasuredItem) positioned.get(i);
            target.put(item.key, item.mainAxisOffset);
        }
        if (!lookingAhead) {
            this.layoutWidth = layoutWidth;
            this.layoutHeight = layoutHeight;
        }
    }

    /** Makes the last non-lookahead pass the committed placement. */
    public void commit() {
        committed.clear();
        committed.putAll(pending);
    }

    /** The offset key had in the last committed pass, or null when it was not placed. */
    public Integer previousOffset(Object key) {
        return committed.get(key);
    }
}
