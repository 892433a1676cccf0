package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of values (Kotlin's Sequence): each iterator() call walks it anew.
 */
public interface LazySequence {
    Iterator iterator();
}
