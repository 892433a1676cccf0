package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of values (Kotlin's Sequence) under the name some callers use; it is
 * a {@link LazySequence} and adds nothing.
 */
public interface Sequence extends LazySequence {
    @Override
    Iterator iterator();
}
