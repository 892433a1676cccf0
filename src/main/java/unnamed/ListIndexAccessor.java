package unnamed;

import java.util.List;

/**
 * The key or content type of a lazy list item by index: kind 4 gives the item itself, kind 5 its
 * text.
 */
public final class ListIndexAccessor implements Transform {
    public final int kind;
    public final List list;

    public ListIndexAccessor(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        Object item = list.get(((Number) index).intValue());
        return kind == 5 ? String.valueOf(item) : item;
    }
}
