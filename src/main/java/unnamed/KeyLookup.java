package unnamed;

/** Finds where a lazy list item identified by its key now is. */
public final class KeyLookup {
    private KeyLookup() {
    }

    /**
     * The index of the item keyed key: index itself while that item still has the key (or when
     * there is no key or no item), else the index the key moved to, else index when it is gone.
     */
    public static int findIndex(int index, ItemContentProvider provider, Object key) {
        if (key == null || provider.itemCount() == 0) {
            return index;
        }
        if (index < provider.itemCount() && key.equals(provider.keyAt(index))) {
            return index;
        }
        int found = provider.keyIndexMap.indexOf(key);
        return found != -1 ? found : index;
    }
}
