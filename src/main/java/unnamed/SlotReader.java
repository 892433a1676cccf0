package unnamed;

/**
 * Reads a slot table group by group: currentGroup is the current group, currentEnd the end of the
 * group that contains it and parent that group. Group fields are read from groups (five ints a
 * group).
 */
public final class SlotReader {
    public final SlotTable table;
    public final int[] groups;
    public final int groupCount;
    public final Object[] data;
    /** Number of data slots of the table: the end of the last group's data. */
    public final int endOffset;
    public int currentGroup;
    public int currentEnd;
    public int parent = -1;
    public boolean closed;
    /** The composer walking the table with this reader, if any. */
    public Composer owner;

    public SlotReader(SlotTable table) {
        this.table = table;
        this.groups = table.slots;
        this.groupCount = table.size;
        this.data = table.data;
        this.endOffset = table.dataSize;
        this.currentEnd = table.size;
    }

    public boolean isGroupNode(int index) {
        return (groups[index * 5 + 1] & LayoutSpanTable.NODE_BIT) != 0;
    }

    /** Same as isGroupNode. */
    public boolean isNode(int index) {
        return isGroupNode(index);
    }

    /** Same as nodeAt. */
    public Object node(int index) {
        return nodeAt(index);
    }

    /** The node of the node group at index, or null for other groups. */
    public Object nodeAt(int index) {
        if (!isGroupNode(index)) {
            return null;
        }
        int info = groups[index * 5 + 1];
        int slot = groups[index * 5 + 4] + ((info & LayoutSpanTable.OBJECT_KEY_BIT) != 0 ? 1 : 0);
        return data[slot];
    }

    /** Own data slot slotIndex of the group at index, or the empty marker past its slots. */
    public Object slotAt(int index, int slotIndex) {
        int start = SlotTableUtils.getGroupSize(groups, index);
        int end = index + 1 < groupCount ? groups[(index + 1) * 5 + 4] : endOffset;
        int slot = start + slotIndex;
        return slot < end ? data[slot] : Composer.EMPTY;
    }

    /** The aux value of the group at index (in groups, the table's group ints), or null. */
    public Object groupAux(int[] groups, int index) {
        int info = groups[index * 5 + 1];
        if ((info & LayoutSpanTable.AUX_BIT) == 0) {
            return null;
        }
        int slot = groups[index * 5 + 4] + ((info & LayoutSpanTable.OBJECT_KEY_BIT) != 0 ? 1 : 0) + ((info & LayoutSpanTable.NODE_BIT) != 0 ? 1 : 0);
        return data[slot];
    }

    /** Own data slot slotIndex of the group at index (slotAt, under this name). */
    public Object groupGet(int index, int slotIndex) {
        return slotAt(index, slotIndex);
    }

    /**
     * Skips the current group, and with the owning composer keeps it as it is; returns its node
     * count.
     */
    public int skipGroup() {
        int index = currentGroup;
        int nodes = index < groupCount ? ((groups[index * 5 + 1] & LayoutSpanTable.NODE_BIT) != 0 ? 1 : groups[index * 5 + 1] & LayoutSpanTable.NODE_COUNT_MASK) : 0;
        if (owner != null) {
            return owner.skipChildGroup();
        }
        if (index < groupCount) {
            currentGroup = index + groups[index * 5 + 3];
        }
        return nodes;
    }

    /** Skips the rest of the group that contains the current group. */
    public void skipToGroupEnd() {
        currentGroup = currentEnd;
    }

    public void close() {
        if (!closed) {
            closed = true;
            table.close(this);
        }
    }
}
