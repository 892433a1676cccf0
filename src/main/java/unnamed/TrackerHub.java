package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tracks a list of nodes and lets them be removed again. */
public class TrackerHub {
    public final List<Object> items = new ArrayList<>();

    public void removeItem(Object item) {
        items.remove(item);
    }
}
