package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A read-only collection view of an array, used to copy varargs into a list in one step;
 * isVarargs says the array is a fresh varargs array, so toArray may hand it out as is.
 */
public final class ArrayAsCollection extends AbstractCollection {
    public final Object[] values;
    public final boolean isVarargs;

    public ArrayAsCollection(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return this.values.length;
    }

    @Override
    public boolean isEmpty() {
        return this.values.length == 0;
    }

    @Override
    public boolean contains(Object element) {
        return ArrayUtils.indexOf(this.values, element) >= 0;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.values).iterator();
    }

    @Override
    public Object[] toArray() {
        if (this.isVarargs && this.values.getClass() == Object[].class) {
            return this.values;
        }
        return Arrays.copyOf(this.values, this.values.length, Object[].class);
    }
}
