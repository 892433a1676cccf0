package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * An immutable list (kotlinx's PersistentList) as the snapshot state list sees it: every change
 * returns a new list. insert, replace, removeMatching and length are the same operations as
 * insertAt, setAt, filter and size.
 */
public interface FrozenList extends List {
    FrozenList append(Object element);

    FrozenList appendAll(Collection elements);

    FrozenList insertAt(int index, Object element);

    FrozenList setAt(int index, Object element);

    FrozenList removeAt(int index);

    /** A list without the elements predicate returns true for. */
    FrozenList filter(Predicate2 predicate);

    FrozenListBuilder builder();

    default FrozenList insert(int index, Object element) {
        return insertAt(index, element);
    }

    default FrozenList replace(int index, Object element) {
        return setAt(index, element);
    }

    default FrozenList removeMatching(Predicate2 predicate) {
        return filter(predicate);
    }

    default int length() {
        return size();
    }

    /** Same as size. */
    default int count() {
        return size();
    }
}
