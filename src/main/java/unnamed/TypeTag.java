package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a list of dex items into an unmodifiable list of their in-memory forms. The kind names
 * the items: 4 is encoded values, rebuilt through ValueTypeAdapter; the other kinds hold items
 * that are kept as they are.
 */
public final class TypeTag {
    public final int kind;

    public TypeTag(int kind) {
        this.kind = kind;
    }

    /** An unmodifiable copy with each item in its in-memory form; null gives an empty list. */
    public List normalize(List items) {
        if (items == null || items.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList copy = new ArrayList(items.size());
        for (Object item : items) {
            copy.add(kind == 4 ? ValueTypeAdapter.adapt((Ranked) item) : item);
        }
        return Collections.unmodifiableList(copy);
    }
}
