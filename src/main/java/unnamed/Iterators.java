package unnamed;

import java.util.NoSuchElementException;

/**
 * Failure helper of the iterators: asking past the end.
 */
public final class Iterators {
    private Iterators() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
