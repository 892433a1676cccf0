package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Set view over backing.children. The list is created on first add, and no list reads as empty.
 */
public final class LinkedEntrySet extends AbstractSet {
    public final SourceTree backing;
    public final LayoutCursor owner;

    public LinkedEntrySet(SourceTree backing, LayoutCursor linkedTreeMap) {
        this.backing = backing;
        this.owner = linkedTreeMap;
    }

    @Override
    public final boolean add(Object obj) {
        SwitchTarget node = (SwitchTarget) obj;
        // Only nodes with no parent are accepted, and each gets owner as its parent. A node
        // already attached, including one added a second time, is reported and rejected with
        // false.
        if (node.location == null) {
            node.location = this.owner;
            if ((ArrayList) this.backing.children == null) {
                // The list is created lazily with capacity 1.
                this.backing.children = new ArrayList(1);
            }
            ((ArrayList) this.backing.children).add(node);
            return true;
        }
        Logger.report(this.backing.describe());
        return false;
    }

    @Override
    public final Iterator iterator() {
        List children = (ArrayList) this.backing.children;
        if (children == null) {
            children = Collections.EMPTY_LIST;
        }
        return new IteratorWrapper(children.iterator());
    }

    @Override
    public final int size() {
        List children = (ArrayList) this.backing.children;
        if (children == null) {
            children = Collections.EMPTY_LIST;
        }
        return children.size();
    }
}
