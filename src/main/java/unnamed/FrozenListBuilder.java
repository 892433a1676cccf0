package unnamed;

import java.util.List;

/**
 * A mutable list that batches changes to an immutable list (kotlinx's PersistentList.Builder):
 * change it like any list, then {@link #build} the new immutable list.
 */
public interface FrozenListBuilder extends List {
    PersistentList build();
}
