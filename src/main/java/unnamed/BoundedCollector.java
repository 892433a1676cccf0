/*
 * Counts the distinct MatchResult values offered to it but keeps only the first two of them, so
 * count can exceed items.size().
 */
package unnamed;

import java.util.ArrayList;

public final class BoundedCollector {
    public final ArrayList<MatchResult> items;
    public int count;

    public BoundedCollector() {
        this.items = new ArrayList<>();
    }

    /**
     * Membership uses equals through ArrayList.contains, so an item equal to one already stored is
     * neither counted nor added again.
     */
    public final void addIfAbsentLimited(MatchResult item) {
        if (!items.contains(item)) {
            ++count;
            if (items.size() < 2) {
                items.add(item);
            }
        }
    }
}
