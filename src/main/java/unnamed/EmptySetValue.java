package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The shared immutable empty set. */
public final class EmptySetValue extends AbstractSet implements Serializable {
    public static final EmptySetValue INSTANCE = new EmptySetValue();

    private EmptySetValue() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
