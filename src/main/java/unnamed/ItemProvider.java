package unnamed;

import java.util.List;

/**
 * Supplies item lists keyed by an Integer.
 */
public interface ItemProvider {
    List getItems(Integer num);

    boolean hasMore();
}
