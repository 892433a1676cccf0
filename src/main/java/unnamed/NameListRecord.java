/*
 * Reads one record of a list source by its index. The record's start comes from offsets; the key
 * is a string-table index stored 4 bytes in, and the offset of its item block is stored 8 bytes
 * in.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class NameListRecord extends JsonElement {
    public final ListSourceState reader;
    public final int index;

    public NameListRecord(ListSourceState reader, int index) {
        this.reader = reader;
        this.index = index;
    }

    @Override
    public final List getItems() {
        ListSourceState reader = this.reader;
        int offset = reader.source.readPositiveInt(reader.offsets.get(this.index) + 8);
        // A non-positive offset yields the empty list; otherwise the count is read at the offset
        // and the items begin 4 bytes after it.
        if (offset > 0) {
            int count = reader.table.readPositiveInt(offset);
            return new NameListItems(this, offset + 4, count, 2);
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String getKey() {
        ListSourceState reader = this.reader;
        int stringIndex = reader.source.readPositiveInt(reader.offsets.get(this.index) + 4);
        return reader.strings.get(stringIndex);
    }
}
