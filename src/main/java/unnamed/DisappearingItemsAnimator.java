package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Animates the items of a lazy list: remembers the placement of each item by key and keeps the
 * items that left the list but are still animating out, for the node that draws them.
 */
public final class DisappearingItemsAnimator {
    /** Items that left the list and still animate out; drawn by drawingNode. */
    public final List disappearingItems = new ArrayList();
    /** Placement offset (packed) of each item key, from the last measure. */
    public final Map<Object, Long> placements = new HashMap<>();
    /** The node that draws the disappearing items, or null. */
    public DisplayingDisappearingItemsNode drawingNode;

    /** Forgets every item and every running animation. */
    public void reset() {
        placements.clear();
        disappearingItems.clear();
    }
}
