/*
 * Read-only list of count entries, each a view over builder.source that starts at a position
 * derived from the index and carries the same width.
 */
package unnamed;

public final class ItemWindow extends BoundedList {
   public final ReportBuilder builder;
   public final int offset;
   public final int width;
   public final int count;

   public ItemWindow(ReportBuilder builder, int offset, int width, int count) {
      this.builder = builder;
      this.offset = offset;
      this.width = width;
      this.count = count;
   }

   /**
    * Example: with offset 16, index 2 starts at 2 * 8 + 16 = 32.
    */
   @Override
   public final Object elementAt(int index) {
      // each entry occupies 8 slots after the start offset
      return new TreeNodeView((ListSourceState) this.builder.source, index * 8 + this.offset, this.width);
   }

   @Override
   public final int size() {
      return this.count;
   }
}
