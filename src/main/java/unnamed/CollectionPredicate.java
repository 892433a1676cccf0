package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The one-argument functions the snapshot state list builds around a collection, chosen by kind:
 * kind 0 tests whether an element is in the collection (removeAll drops those); kind 2 keeps in a
 * mutable copy of the list only the elements of the collection and returns whether it changed
 * (retainAll).
 */
public final class CollectionPredicate implements Predicate2, ConfigSource {
    public final int kind;
    public final Collection collection;

    public CollectionPredicate(int kind, Collection collection) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.collection.contains(value));
            case 2:
                return Boolean.valueOf(((List) value).retainAll(this.collection));
            default:
                throw new IllegalArgumentException("CollectionPredicate kind " + this.kind);
        }
    }
}
