package unnamed;

/**
 * The registered layout-rect callbacks of an owner: chains of HitNodes by node key in
 * nodesByKey, plus a plain list from head for nodes without a key, and the current frame.
 */
public final class HitRegistry {
    public final IntObjectHashMap nodesByKey = new IntObjectHashMap();
    public HitNode head;
    public long currentFrame;

    /** Registers sink for node under key and returns its entry. */
    public HitNode register(int key, ModifierNode node, HitSink sink) {
        HitNode entry = new HitNode(this, key, node, sink);
        if (key < 0) {
            entry.next = head;
            head = entry;
            return entry;
        }
        HitNode first = (HitNode) nodesByKey.remove(key);
        entry.next = first;
        nodesByKey.put(key, entry);
        return entry;
    }
}
