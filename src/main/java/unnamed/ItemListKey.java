package unnamed;

import java.util.List;

/**
 * What a read of the retained log file gave: the records that parsed, how many were corrupt or
 * unreadable (skipped, the file is not repaired), and a message about them, or null when none
 * were.
 */
public final class ItemListKey {
    public final List items;
    /** The number of corrupt or unreadable records. */
    public final long timestamp;
    public final String label;

    public ItemListKey(List items, long timestamp, String label) {
        this.items = items;
        this.timestamp = timestamp;
        this.label = label;
    }
}
