package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * A class definition's members kept in four sorted parts: static fields, instance fields, direct
 * methods and virtual methods. ConcatCollection joins the two field parts or the two method parts.
 */
public final class PartitionedStore {
    /** One part: its items sorted in natural order, read-only. */
    public static final class Part extends AbstractCollection {
        public final Object[] items;

        public Part(Collection items) {
            this.items = items.toArray();
            Arrays.sort(this.items, Comparator2.INSTANCE);
        }

        @Override
        public Iterator iterator() {
            return Arrays.asList(items).iterator();
        }

        @Override
        public int size() {
            return items.length;
        }
    }

    public final Part first;
    public final Part second;
    public final Part third;
    public final Part fourth;

    public PartitionedStore(Collection staticFields, Collection instanceFields, Collection directMethods, Collection virtualMethods) {
        this.first = new Part(staticFields);
        this.second = new Part(instanceFields);
        this.third = new Part(directMethods);
        this.fourth = new Part(virtualMethods);
    }
}
