package unnamed;

import java.util.List;

/**
 * The key of a lazy list item by index, for items given as a list (kind 8): the key function is
 * called with the index and the list's item at that index.
 */
public final class IndexedKeyFunction implements Parser {
    public final int kind;
    public final BiActionHandler key;
    public final List list;

    public IndexedKeyFunction(int kind, BiActionHandler key, List list) {
        this.kind = kind;
        this.key = key;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        int i = ((Number) index).intValue();
        return key.invoke(i, list.get(i));
    }
}
