package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only list view of a long array (Kotlin's LongArray.asList): reads go to the array.
 */
public final class LongArrayView extends AbstractList<Long> implements RandomAccess {
    private final long[] array;

    public LongArrayView(long[] array) {
        this.array = array;
    }

    @Override
    public Long get(int index) {
        return array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
