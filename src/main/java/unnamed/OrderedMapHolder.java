package unnamed;

import java.util.LinkedHashMap;

/**
 * An interning pool of the dex writer: each item of one section mapped to its index (or offset),
 * in the order the items were first added.
 */
public class OrderedMapHolder {
    /** Item to its Integer index, in insertion order. */
    public final Object map = new LinkedHashMap();

    /** The index of item, assigned on first sight as the next free one. */
    public int intern(Object item) {
        LinkedHashMap items = (LinkedHashMap) map;
        Integer index = (Integer) items.get(item);
        if (index == null) {
            index = items.size();
            items.put(item, index);
        }
        return index;
    }

    public int size() {
        return ((LinkedHashMap) map).size();
    }
}
