/*
 * Abstract spec with min, max and default values. The static of method returns the empty set when
 * maxSize is zero; otherwise it returns an insertion-ordered copy of an IndexedListView sized
 * through listSourceState.sizing.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class BucketSpec {
 public static final FixedTypeProvider defaultSpec = new FixedTypeProvider();

    public abstract SpecValue getMin();

    public abstract SpecValue getMax();

    public abstract SpecValue getDefault();

    public static Set of(ListSourceState listSourceState, int maxSize) { 
        if (maxSize == 0) {
            return Collections.EMPTY_SET;
        }
        int tableSize = listSourceState.sizing.sizeFor(maxSize);
        return new java.util.LinkedHashSet(new IndexedListView(listSourceState, maxSize, tableSize));
    }
}
