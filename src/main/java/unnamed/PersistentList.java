package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Base of the immutable lists (kotlinx's AbstractPersistentList): every change returns a new list
 * and leaves this one as it was; reading, searching, equality and hashing come from
 * {@link AbstractList}, and a {@link Builder} batches many changes.
 */
public abstract class PersistentList extends AbstractList implements IteratorMarker, FrozenList {
    /** A list with {@code element} added at the end. */
    public abstract PersistentList append(Object element);

    /** A list with the elements added at the end, in their order. */
    public abstract PersistentList appendAll(Collection elements);

    /** A list with {@code element} inserted at {@code index}. */
    public abstract PersistentList insertAt(int index, Object element);

    /** A list with the element at {@code index} replaced. */
    public abstract PersistentList setAt(int index, Object element);

    /** A list without the element at {@code index}. */
    public abstract PersistentList removeAt(int index);

    /** A list without the elements the predicate matches. */
    public abstract PersistentList filter(Predicate2 predicate);

    /** A mutable builder that starts with this list's elements. */
    public abstract Builder builder();
}
