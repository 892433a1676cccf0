package unnamed;

/**
 * A one-argument test (Kotlin's (E) -> Boolean): invoke returns a Boolean.
 */
public interface Predicate2 {
    Object invoke(Object element);
}
