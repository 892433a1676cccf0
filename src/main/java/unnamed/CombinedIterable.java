package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CombinedIterable extends ListOwner {
    public final SegmentOwner owner;
    public final List items;

    @Override
    public final Iterator iterator() {
        ListSourceState current = owner.reader;
        SegmentOwner bindings = owner;
        int listGroup = bindings.listCount;
        // The list part is empty unless listCount is positive.
        List listCount = listGroup > 0 ? new RangeIterable(current, listGroup, current.buffer.readCount(listGroup), 0) : Collections.EMPTY_LIST;
        int setCount = bindings.setCount;
        // The set part exists only when setCount is positive.
        ReportBuilder carry = setCount > 0 ? new ReportBuilder(current, bindings, setCount) : null;
        Iterator paddingEnd = carry != null ? carry.debugInfo().iterate() : Collections.emptyIterator();
        List alignY = items;
        // Combines items with both derived sources.
        return new ZippedIterator(alignY, listCount, paddingEnd);
    }

    public CombinedIterable(SegmentOwner bindings, List alignX) {
        this.owner = bindings;
        this.items = alignX;
    }

    @Override
    public final int size() {
        return items.size();
    }
}
