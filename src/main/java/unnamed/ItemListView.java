/*
 * Records an element count and the reader's e value, taken right after the count, then skips every
 * element so the reader ends past the list. a() later builds a ProducerBinding over the source
 * from those two values.
 */
package unnamed;

import java.util.List;

public final class ItemListView extends ListValue {
    public final ListSourceState source;
    public final int count;
    public final int size;

    public ItemListView(ListSourceState listSourceState, ByteReader2 reader) {
        this.source = listSourceState;
        this.count = reader.t(false);
        // Captured after the count is read and before the elements are skipped.
        this.size = reader.e;
        for (int i = 0; i < this.count; i++) {
            KindSerializer.skipValue(reader);
        }
    }

    @Override
    public final List a() {
        return new ProducerBinding(this, this.source.b, this.size, this.count, 0);
    }
}
