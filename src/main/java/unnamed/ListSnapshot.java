/*
 * Represents a JsonElement snapshot of items and a key. asSnapshot returns its argument as is when
 * it already is a ListSnapshot; otherwise it builds a new one from the element's items and key,
 * with the items passed through Immutables.DEFAULT.copyOf.
 */
package unnamed;

import java.util.List;

public final class ListSnapshot extends JsonElement implements MarkerInterface {
    public final List items;
    public final String label;

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final String getKey() {
        return label;
    }

    public static ListSnapshot asSnapshot(JsonElement jsonElement) {
        if (jsonElement instanceof ListSnapshot) {
            return (ListSnapshot) jsonElement;
        }
        // A null element throws NullPointerException here.
        return new ListSnapshot(jsonElement.getItems(), jsonElement.getKey());
    }

    public ListSnapshot(List list, String str) {
        this.items = Immutables.DEFAULT.copyOf(list);
        this.label = str;
    }
}
