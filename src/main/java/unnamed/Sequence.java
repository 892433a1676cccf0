package unnamed;

import java.util.Iterator;

/** A lazily evaluated sequence of values, iterated on demand. */
public interface Sequence {
    Iterator iterator();
}
