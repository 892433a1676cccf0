package unnamed;

/** Receives the result of diffing two item lists: the inserts, removals and kept items. */
public interface ItemOwner {
    void onInserted(int atIndex, int newIndex);

    void onRemoved(int oldIndex);

    void onSame(int oldIndex, int newIndex);
}
