/*
 * Fixed-size read-only list over a table of int positions stored four bytes past the offset. Each
 * get wraps the position it reads in a new SwitchKeySet.
 */
package unnamed;

public final class IndexedListView extends java.util.AbstractList {
    public final ListSourceState table;
    public final int offset;
    public final int count;

    public IndexedListView(ListSourceState table, int offset, int count) {
      this.table = table;
      this.offset = offset;
      this.count = count;
   }

    @Override
    public final Object get(int index) {
      ListSourceState table = this.table;
      // Entry i sits at offset + 4 + 4*i; for example, offset 100 and index 2 read at 112. The
      // index is not checked against count here.
      int position = table.reader.readInt(this.offset + 4 + index * 4);
      return new SwitchKeySet(table, position);
   }

    @Override
    public final int size() {
      return this.count;
   }
}
