package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A read-only {@link java.util.Set} over a scatter set (androidx's ScatterSetWrapper), as the
 * snapshot system hands changed states to apply observers: backing is the set itself, which
 * readers may also scan directly.
 */
public final class SetView extends AbstractSet {
    public final ValueList backing;

    public SetView(ValueList backing) {
        this.backing = backing;
    }

    @Override
    public int size() {
        return this.backing.size;
    }

    @Override
    public boolean contains(Object element) {
        return this.backing.contains(element);
    }

    /** Walks the slots whose metadata byte marks them full (below 0x80); read-only. */
    @Override
    public Iterator iterator() {
        return new SetIterator(this.backing, false);
    }
}
