/*
 * A Producer whose create builds each item from a reader according to kind: kind 0 decodes a value
 * with KindSerializer from the list view's source, and any other kind wraps the reader in a
 * StringFieldEntry over the tree view's tree.
 */
package unnamed;

public final class ProducerBinding extends Producer {
   public final int kind;
   public final Object source;

   public ProducerBinding(Object source, ByteReader2 storage, int slot, int count, int kind) {
      super(storage, slot, count);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object create(ByteReader2 reader, int index) {
      switch (this.kind) {
         case 0:
            return KindSerializer.readValue(((ItemListView) this.source).source, reader);
         default:
            return new StringFieldEntry(((TreeNodeView) this.source).tree, reader);
      }
   }
}
