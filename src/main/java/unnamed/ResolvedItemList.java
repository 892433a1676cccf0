/*
 * List value whose items are normalized once through ValueTypeAdapter.IDENTITY_TYPE at
 * construction and then returned as stored.
 */
package unnamed;

import java.util.List;

public final class ResolvedItemList extends ListValue implements Orderable {
    public final List items;

    public ResolvedItemList(List list) {
       this.items = ValueTypeAdapter.IDENTITY_TYPE.normalize(list);
    }

    @Override
    public final List getItems() {
       return this.items;
    }
}
