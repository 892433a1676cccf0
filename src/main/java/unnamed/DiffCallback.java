/*
 * Compares items of two lists for a diff. areItemsTheSame reads oldList and newList at offset plus
 * each given index, and it counts two items as the same when ObjectUtils.isEqual holds or when
 * they merely share a class.
 */
package unnamed;

public final class DiffCallback {
    public ItemList newList;
    public ItemList oldList;
    public int offset;
    public ModifierNode keyProvider;
    public final ItemOwner owner;
    public boolean strict;

    public DiffCallback(ItemOwner owner, ModifierNode keyProvider, int itemCount, ItemList oldItems, ItemList newItems, boolean strict) {
        this.owner = owner;
        this.keyProvider = keyProvider;
        this.offset = itemCount;
        this.oldList = oldItems;
        this.newList = newItems;
        this.strict = strict;
    }

    public final boolean areItemsTheSame(int i, int i2) {
        Modifier.Element oldItem = (Modifier.Element) this.oldList.get(this.offset + i);
        Modifier.Element newItem = (Modifier.Element) this.newList.get(this.offset + i2);
        return ObjectUtils.isEqual(oldItem, newItem) || oldItem.getClass() == newItem.getClass();
    }
}
