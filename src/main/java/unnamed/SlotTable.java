package unnamed;

import java.util.ArrayList;

/**
 * A slot table: the groups of a composition, five ints each in slots (key, flags with the node
 * count, parent index, size in groups, data index), and their data slots in data. Any number of
 * readers or one writer may be open at a time; closing a writer stores its edits and bumps the
 * version, which invalidates ranges taken before.
 */
public final class SlotTable {
    public int[] slots = new int[0];
    public int size;
    public Object[] data = new Object[0];
    public int dataSize;
    public ArrayList anchors = new ArrayList();
    public int version;
    public int readers;
    public boolean writer;

    public SlotReader openReader() {
        if (writer) {
            Check.fail("Cannot read while a writer is pending");
        }
        readers++;
        return new SlotReader(this);
    }

    public LayoutSpanTable openWriter() {
        if (writer) {
            Check.fail("Cannot start a writer when another writer is pending");
        }
        if (readers > 0) {
            Check.fail("Cannot start a writer when a reader is pending");
        }
        writer = true;
        version++;
        return new LayoutSpanTable(this);
    }

    /** Fails unless index is a group of the table. */
    public void checkSlot(int index) {
        if (index < 0 || index >= size) {
            Check.fail("Group index " + index + " is out of range (size " + size + ")");
        }
    }

    void close(SlotReader reader) {
        if (reader.table == this && readers > 0) {
            readers--;
        }
    }

    void close(LayoutSpanTable writer, int[] groups, int groupCount, Object[] data, int dataSize, ArrayList anchors) {
        if (writer.table != this || !this.writer) {
            Check.fail("Unexpected writer close()");
        }
        this.writer = false;
        this.slots = groups;
        this.size = groupCount;
        this.data = data;
        this.dataSize = dataSize;
        this.anchors = anchors;
    }
}
