/*
 * Presents items as a collection whose iterator zips them with the owner's AnnotationSetList and
 * the debug-info iterator. Both are built fresh from owner.reader on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CombinedIterable extends java.util.AbstractCollection {
    public final ArrayFieldInfo owner;
    public final List items;

    @Override
    public final Iterator iterator() {
        ListSourceState current = owner.reader;
        ArrayFieldInfo bindings = owner;
        int listGroup = bindings.listCount;
        // A zero listCount or setCount gives an empty list or an empty iterator instead of reading
        // the buffer.
        List listCount = listGroup > 0 ? new ArrayFieldInfo.AnnotationSetList(current, listGroup, current.buffer.readCount(listGroup), 0) : Collections.EMPTY_LIST;
        int setCount = bindings.setCount;
        ReportBuilder carry = setCount > 0 ? new ReportBuilder(current, bindings, setCount) : null;
        Iterator paddingEnd = carry != null ? carry.debugInfo().newIterator() : Collections.emptyIterator();
        List alignY = items;
        return new ZippedIterator(alignY, listCount, paddingEnd);
    }

    public CombinedIterable(ArrayFieldInfo bindings, List alignX) {
        this.owner = bindings;
        this.items = alignX;
    }

    @Override
    public final int size() {
        // Only items are counted; the two zipped sources do not change the size.
        return items.size();
    }
}
