package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/** The graphics layers one layer depends on while it records (by identity, in no order). */
public final class LayerSet implements Iterable<Object> {
    private final Set<Object> layers = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Adds layer; false when it was already there. */
    public boolean add(Object layer) {
        return layers.add(layer);
    }

    /** Removes layer; false when it was not there. */
    public boolean remove(Object layer) {
        return layers.remove(layer);
    }

    public boolean contains(Object layer) {
        return layers.contains(layer);
    }

    public int size() {
        return layers.size();
    }

    public boolean isEmpty() {
        return layers.isEmpty();
    }

    public void clear() {
        layers.clear();
    }

    @Override
    public Iterator<Object> iterator() {
        return layers.iterator();
    }
}
