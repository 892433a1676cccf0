package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The slot writer: edits a slot table in place. Groups are five ints each in groupData (key, flags
 * with the node count, parent anchor, size in groups, data anchor) kept as a gap buffer with the gap
 * at anchorLimit; the data slots of all groups are a second gap buffer in slots with the gap at
 * gapStart, gapEnd long. Data anchors of groups at or past movedFrom count back from the end of the
 * data; parent anchors and anchors of groups past the group gap count back from the end of the
 * groups. The change-list operations move, skip, start and remove groups through it.
 */
public final class LayoutSpanTable {
    static final int NODE_BIT = 0x40000000;
    static final int AUX_BIT = 0x20000000;
    static final int OBJECT_KEY_BIT = 0x10000000;
    static final int MARK_BIT = 0x08000000;
    static final int CONTAINS_MARK_BIT = 0x04000000;
    static final int NODE_COUNT_MASK = 0x03FFFFFF;

    public final SlotTable table;
    public int[] groupData;
    /** Start of the group gap. */
    public int anchorLimit;
    public int groupGapLength;
    public Object[] slots;
    /** Start of the data gap. */
    public int gapStart;
    /** Length of the data gap. */
    public int gapEnd;
    /** First group whose data anchor counts back from the end of the data. */
    public int movedFrom;
    public ArrayList anchors;

    /** The current group; its parent and the end of the parent. */
    public int startSlot;
    public int parentSlot = -1;
    public int endSlot;
    public int currentSlot;
    public int currentSlotEnd;
    public int nodeCount;
    public int insertingCount;
    public boolean closed;

    private final AnchorList startStack = new AnchorList();
    private final AnchorList endStack = new AnchorList();
    private final AnchorList nodeCountStack = new AnchorList();

    public LayoutSpanTable(SlotTable table) {
        this.table = table;
        this.groupData = table.slots;
        this.anchorLimit = table.size;
        this.groupGapLength = table.slots.length / 5 - table.size;
        this.slots = table.data;
        this.gapStart = table.dataSize;
        this.gapEnd = table.data.length - table.dataSize;
        this.movedFrom = table.size;
        this.anchors = table.anchors;
        this.endSlot = table.size;
    }

    /** Number of groups the group array can hold. */
    public int capacity() {
        return groupData.length / 5;
    }

    /** Number of groups in the table. */
    public int anchorCount() {
        return capacity() - groupGapLength;
    }

    /** Address in groupData (in groups) of the group at index. */
    public int slotOf(int index) {
        return index < anchorLimit ? index : index + groupGapLength;
    }

    /** Address in slots of the data slot at dataIndex. */
    public int slotOffset(int dataIndex) {
        return dataIndex < gapStart ? dataIndex : dataIndex + gapEnd;
    }

    /** Address in slots of the data slot at dataIndex (same as slotOffset). */
    public int dataIndex(int dataIndex) {
        return slotOffset(dataIndex);
    }

    /** Data index of the first data slot of the group at address. */
    public int dataOffset(int[] groups, int address) {
        if (address >= capacity()) {
            return slots.length - gapEnd;
        }
        int anchor = groups[address * 5 + 4];
        return anchor < 0 ? slots.length - gapEnd + anchor + 1 : anchor;
    }

    /** The data anchor stored for data index: indexes past gapStart count back from the end. */
    public static int adjustOffset(int index, int gapStart, int gapLength, int capacity) {
        return index > gapStart ? -((capacity - gapLength) - index + 1) : index;
    }

    private int parentAnchorFor(int index, int groupGapStart) {
        return index < groupGapStart ? index : -(anchorCount() - index + 2);
    }

    private int parentIndexOf(int anchor) {
        return anchor > -2 ? anchor : anchorCount() + anchor + 2;
    }

    private int groupSize(int index) {
        return groupData[slotOf(index) * 5 + 3];
    }

    /** Index of the group anchor refers to. */
    public int anchorPosition(LayoutSpanKey anchor) {
        int position = anchor.position;
        return position < 0 ? anchorCount() + position : position;
    }

    /** Index of the group anchor refers to, for ensuring it is started. */
    public int entryFor(LayoutSpanKey anchor) {
        return anchorPosition(anchor);
    }

    // ---- gap movement

    private void moveGroupGapTo(int index) {
        int gapLength = groupGapLength;
        int gapStartNow = anchorLimit;
        if (gapStartNow != index) {
            if (!anchors.isEmpty()) {
                shiftAnchorsForGap(gapStartNow, index);
            }
            if (gapLength > 0) {
                int[] groups = groupData;
                if (index < gapStartNow) {
                    System.arraycopy(groups, index * 5, groups, (index + gapLength) * 5, (gapStartNow - index) * 5);
                } else {
                    System.arraycopy(groups, (gapStartNow + gapLength) * 5, groups, gapStartNow * 5, (index - gapStartNow) * 5);
                }
            }
            // Parent anchors of the groups that crossed the gap change form.
            int address = index < gapStartNow ? index + gapLength : gapStartNow;
            int capacity = capacity();
            while (address < capacity) {
                int oldAnchor = groupData[address * 5 + 2];
                int newAnchor = parentAnchorFor(parentIndexOf(oldAnchor), index);
                if (newAnchor != oldAnchor) {
                    groupData[address * 5 + 2] = newAnchor;
                }
                address++;
                if (address == index) {
                    address += gapLength;
                }
            }
        }
        anchorLimit = index;
    }

    private void shiftAnchorsForGap(int previousGapStart, int newGapStart) {
        int size = anchorCount();
        if (previousGapStart < newGapStart) {
            int index = SlotTableUtils.findInsertionIndex(anchors, previousGapStart, size);
            while (index < anchors.size()) {
                LayoutSpanKey anchor = (LayoutSpanKey) anchors.get(index);
                int position = anchor.position;
                if (position >= 0 || size + position >= newGapStart) {
                    break;
                }
                anchor.position = size + position;
                index++;
            }
        } else {
            int index = SlotTableUtils.findInsertionIndex(anchors, newGapStart, size);
            while (index < anchors.size()) {
                LayoutSpanKey anchor = (LayoutSpanKey) anchors.get(index);
                int position = anchor.position;
                if (position < 0) {
                    break;
                }
                anchor.position = -(size - position);
                index++;
            }
        }
    }

    private void moveSlotGapTo(int index, int group) {
        int gapLength = gapEnd;
        int gapStartNow = gapStart;
        if (gapStartNow != index) {
            if (index < gapStartNow) {
                System.arraycopy(slots, index, slots, index + gapLength, gapStartNow - index);
            } else {
                System.arraycopy(slots, gapStartNow + gapLength, slots, gapStartNow, index - gapStartNow);
            }
        }
        int newOwner = Math.min(group + 1, anchorCount());
        int owner = movedFrom;
        if (owner != newOwner) {
            int dataSize = slots.length - gapLength;
            if (newOwner < owner) {
                int address = slotOf(newOwner);
                int stop = slotOf(owner);
                while (address < stop) {
                    int anchor = groupData[address * 5 + 4];
                    if (anchor < 0) {
                        Check.fail("Unexpected anchor value, expected a positive anchor");
                    }
                    groupData[address * 5 + 4] = -(dataSize - anchor + 1);
                    address++;
                    if (address == anchorLimit) {
                        address += groupGapLength;
                    }
                }
            } else {
                int address = slotOf(owner);
                int stop = slotOf(newOwner);
                while (address < stop) {
                    int anchor = groupData[address * 5 + 4];
                    if (anchor >= 0) {
                        Check.fail("Unexpected anchor value, expected a negative anchor");
                    }
                    groupData[address * 5 + 4] = dataSize + anchor + 1;
                    address++;
                    if (address == anchorLimit) {
                        address += groupGapLength;
                    }
                }
            }
            movedFrom = newOwner;
        }
        gapStart = index;
    }

    // ---- growing and shrinking

    /** Opens room for size groups at the current group (insertGroups). */
    public void removeSlots(int size) {
        if (size <= 0) {
            return;
        }
        int current = startSlot;
        moveGroupGapTo(current);
        int gap = anchorLimit;
        int gapLength = groupGapLength;
        int oldCapacity = capacity();
        int oldSize = oldCapacity - gapLength;
        if (gapLength < size) {
            int newCapacity = Math.max(Math.max(oldCapacity * 2, oldSize + size), 32);
            int[] grown = new int[newCapacity * 5];
            int newGapLength = newCapacity - oldSize;
            System.arraycopy(groupData, 0, grown, 0, gap * 5);
            System.arraycopy(groupData, (gap + gapLength) * 5, grown, (gap + newGapLength) * 5, (oldCapacity - gap - gapLength) * 5);
            groupData = grown;
            gapLength = newGapLength;
        }
        if (endSlot >= gap) {
            endSlot += size;
        }
        anchorLimit = gap + size;
        groupGapLength = gapLength - size;
        int index = oldSize > 0 ? dataOffset(groupData, slotOf(current + size)) : 0;
        int anchor = adjustOffset(index, movedFrom < gap ? 0 : gapStart, gapEnd, slots.length);
        for (int address = gap; address < gap + size; address++) {
            groupData[address * 5 + 4] = anchor;
        }
        if (movedFrom >= gap) {
            movedFrom += size;
        }
    }

    /** Opens room for size data slots at the current slot, owned from group on (insertSlots). */
    public void adjustSize(int size, int group) {
        if (size <= 0) {
            return;
        }
        moveSlotGapTo(currentSlot, group);
        int gap = gapStart;
        int gapLength = gapEnd;
        if (gapLength < size) {
            int oldCapacity = slots.length;
            int oldSize = oldCapacity - gapLength;
            int newCapacity = Math.max(Math.max(oldCapacity * 2, oldSize + size), 32);
            Object[] grown = new Object[newCapacity];
            int newGapLength = newCapacity - oldSize;
            System.arraycopy(slots, 0, grown, 0, gap);
            System.arraycopy(slots, gap + gapLength, grown, gap + newGapLength, oldCapacity - gap - gapLength);
            slots = grown;
            gapLength = newGapLength;
        }
        if (currentSlotEnd >= gap) {
            currentSlotEnd += size;
        }
        gapStart = gap + size;
        gapEnd = gapLength - size;
    }

    /**
     * Removes len groups from start (removeGroups); returns whether anchors into them were removed
     * (and so invalidated).
     */
    public boolean removeAnchorRange(int start, int len) {
        if (len <= 0) {
            return false;
        }
        moveGroupGapTo(start);
        boolean removed = !anchors.isEmpty() && removeAnchors(start, len);
        anchorLimit = start;
        groupGapLength += len;
        if (movedFrom > start) {
            movedFrom = Math.max(start, movedFrom - len);
        }
        if (endSlot >= anchorLimit) {
            endSlot -= len;
        }
        return removed;
    }

    private boolean removeAnchors(int start, int len) {
        int removeEnd = start + len;
        int size = anchorCount();
        int index = SlotTableUtils.findInsertionIndex(anchors, removeEnd, size);
        if (index >= anchors.size()) {
            index--;
        }
        int removeFrom = index + 1;
        int removeTo = 0;
        while (index >= 0) {
            LayoutSpanKey anchor = (LayoutSpanKey) anchors.get(index);
            int location = anchorPosition(anchor);
            if (location < start) {
                break;
            }
            if (location < removeEnd) {
                anchor.position = Integer.MIN_VALUE;
                removeFrom = index;
                if (removeTo == 0) {
                    removeTo = index + 1;
                }
            }
            index--;
        }
        if (removeFrom < removeTo) {
            anchors.subList(removeFrom, removeTo).clear();
            return true;
        }
        return false;
    }

    /** Removes len data slots from start, owned from group on (removeSlots). */
    public void updateAnchors(int start, int len, int group) {
        if (len <= 0) {
            return;
        }
        int gapLength = gapEnd;
        moveSlotGapTo(start + len, group);
        gapStart = start;
        gapEnd = gapLength + len;
        Arrays.fill(slots, start, start + len, null);
        if (currentSlotEnd >= start) {
            currentSlotEnd -= len;
        }
    }

    /** Points the parent anchors of the children of parent in [firstChild, end) at it, deeply. */
    public void rebuildGroups(int parent, int end, int firstChild) {
        int parentAnchor = parentAnchorFor(parent, anchorLimit);
        int child = firstChild;
        while (child < end) {
            groupData[slotOf(child) * 5 + 2] = parentAnchor;
            int childEnd = child + groupSize(child);
            rebuildGroups(child, childEnd, child + 1);
            child = childEnd;
        }
    }

    /** Recomputes which groups contain a marked group. */
    public void recalculateMarks() {
        int size = anchorCount();
        for (int index = 0; index < size; index++) {
            groupData[slotOf(index) * 5 + 1] &= ~CONTAINS_MARK_BIT;
        }
        for (int index = size - 1; index > 0; index--) {
            int address = slotOf(index);
            int info = groupData[address * 5 + 1];
            if ((info & (MARK_BIT | CONTAINS_MARK_BIT)) != 0) {
                int parent = parentIndexOf(groupData[address * 5 + 2]);
                if (parent >= 0) {
                    groupData[slotOf(parent) * 5 + 1] |= CONTAINS_MARK_BIT;
                }
            }
        }
    }

    // ---- navigation

    /** Skips to the end of the group being walked (skipToGroupEnd). */
    public void advance() {
        startSlot = endSlot;
        currentSlot = dataOffset(groupData, slotOf(endSlot));
    }

    /** Moves the current group amount groups forward inside the parent (advanceBy). */
    public void moveBy(int amount) {
        if (amount < 0) {
            Check.fail("Cannot seek backwards");
        }
        if (insertingCount > 0) {
            Check.fail("Cannot call seek() while inserting");
        }
        if (amount == 0) {
            return;
        }
        int index = startSlot + amount;
        if (index < parentSlot || index > endSlot) {
            Check.fail("Cannot seek outside the current group (" + parentSlot + "-" + endSlot + ")");
        }
        startSlot = index;
        int slot = dataOffset(groupData, slotOf(index));
        currentSlot = slot;
        currentSlotEnd = slot;
    }

    /** Skips the current group; returns the nodes it contributes to its parent. */
    public int skipGroup() {
        int address = slotOf(startSlot);
        int next = startSlot + groupData[address * 5 + 3];
        startSlot = next;
        currentSlot = dataOffset(groupData, slotOf(next));
        int info = groupData[address * 5 + 1];
        return (info & NODE_BIT) != 0 ? 1 : info & NODE_COUNT_MASK;
    }

    /** Starts the existing group at the current group, making it the parent. */
    public void startGroup() {
        if (insertingCount > 0) {
            Check.fail("Cannot start an existing group while inserting");
        }
        int current = startSlot;
        int address = slotOf(current);
        startStack.push(parentSlot);
        endStack.push(anchorCount() - endSlot);
        nodeCountStack.push(nodeCount);
        parentSlot = current;
        endSlot = current + groupData[address * 5 + 3];
        startSlot = current + 1;
        currentSlot = dataOffset(groupData, address) + Integer.bitCount((groupData[address * 5 + 1] >>> 28) & 7);
        currentSlotEnd = dataOffset(groupData, slotOf(current + 1));
        nodeCount = groupData[address * 5 + 1] & NODE_COUNT_MASK;
    }

    /**
     * Ends the group started last, at its end: its size and node count become what the edits left,
     * and the groups between it and the restored parent (started through applyEntry) take the
     * same change. Returns the group's node count.
     */
    public int endGroup() {
        int group = parentSlot;
        int address = slotOf(group);
        if (startSlot != endSlot) {
            Check.fail("Expected to be at the end of a group");
        }
        int newNodes = nodeCount;
        int newSize = startSlot - group;
        int info = groupData[address * 5 + 1];
        boolean isNode = (info & NODE_BIT) != 0;
        int oldSize = groupData[address * 5 + 3];
        int oldNodes = info & NODE_COUNT_MASK;
        groupData[address * 5 + 3] = newSize;
        groupData[address * 5 + 1] = (info & ~NODE_COUNT_MASK) | newNodes;
        int newParent = startStack.pop();
        endSlot = anchorCount() - endStack.pop();
        parentSlot = newParent;
        int groupParent = parentIndexOf(groupData[address * 5 + 2]);
        nodeCount = nodeCountStack.pop();
        int nodesDelta = isNode ? 0 : newNodes - oldNodes;
        if (groupParent != newParent) {
            int sizeDelta = newSize - oldSize;
            int current = groupParent;
            while (current > 0 && current != newParent && (nodesDelta != 0 || sizeDelta != 0)) {
                int currentAddress = slotOf(current);
                groupData[currentAddress * 5 + 3] += sizeDelta;
                int currentInfo = groupData[currentAddress * 5 + 1];
                groupData[currentAddress * 5 + 1] = (currentInfo & ~NODE_COUNT_MASK) | ((currentInfo & NODE_COUNT_MASK) + nodesDelta);
                if ((currentInfo & NODE_BIT) != 0) {
                    nodesDelta = 0;
                }
                current = parentIndexOf(groupData[currentAddress * 5 + 2]);
            }
        }
        nodeCount += nodesDelta;
        currentSlot = dataOffset(groupData, slotOf(startSlot));
        currentSlotEnd = currentSlot;
        return newNodes;
    }

    /** Starts the group at index and its enclosing groups up to the current parent. */
    public void applyEntry(int index) {
        if (insertingCount > 0) {
            Check.fail("Cannot call ensureStarted() while inserting");
        }
        if (parentSlot == index) {
            return;
        }
        if (index < parentSlot || index >= endSlot) {
            Check.fail("Started group at " + index + " must be a subgroup of the group at " + parentSlot);
        }
        int oldCurrent = startSlot;
        int oldSlot = currentSlot;
        int oldSlotEnd = currentSlotEnd;
        startSlot = index;
        startGroup();
        startSlot = oldCurrent;
        currentSlot = oldSlot;
        currentSlotEnd = oldSlotEnd;
    }

    /**
     * Hands every data slot of the group at group, its children's included, to visitor as (data
     * index, value), then removes the group with its data (removeCurrentGroup, for the current
     * group).
     */
    public void update(int group, BiActionHandler visitor) {
        int start = dataOffset(groupData, slotOf(group));
        int end = dataOffset(groupData, slotOf(group + groupSize(group)));
        for (int slot = start; slot < end; slot++) {
            visitor.invoke(slot, slots[slotOffset(slot)]);
        }
        removeGroup();
    }

    /** Stores value in own data slot groupSlotIndex of the group being written; returns the old value. */
    public Object set(int groupSlotIndex, Object value) {
        int address = slotOf(parentSlot);
        int info = groupData[address * 5 + 1];
        int start = dataOffset(groupData, address) + Integer.bitCount((info >>> 28) & 7);
        int slot = slotOffset(start + groupSlotIndex);
        Object previous = slots[slot];
        slots[slot] = value;
        return previous;
    }

    /** Removes the current group with its data; returns whether anchors into it were removed. */
    public boolean removeGroup() {
        if (insertingCount != 0) {
            Check.fail("Cannot remove group while inserting");
        }
        int oldGroup = startSlot;
        int oldSlot = currentSlot;
        int dataStart = dataOffset(groupData, slotOf(oldGroup));
        int count = skipGroup();
        boolean removed = removeAnchorRange(oldGroup, startSlot - oldGroup);
        updateAnchors(dataStart, currentSlot - dataStart, oldGroup - 1);
        startSlot = oldGroup;
        currentSlot = oldSlot;
        nodeCount -= count;
        return removed;
    }

    /** Writes the edited groups and data back into the table, gaps moved to the ends. */
    public void close() {
        closed = true;
        if (startStack.isEmpty()) {
            moveGroupGapTo(anchorCount());
            moveSlotGapTo(slots.length - gapEnd, anchorLimit);
            recalculateMarks();
        }
        table.close(this, groupData, anchorCount(), slots, slots.length - gapEnd, anchors);
    }
}
