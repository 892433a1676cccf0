/*
 * Moves a sibling group, found a given number of groups after the table's start slot, to that
 * start slot, then repairs group records, data slots and anchors. Group records live in
 * table.groupData with five ints per slot: word 3 is the group's size in slots, and word 4 holds
 * the group's data offset.
 */
package unnamed;

import java.util.ArrayList;

public final class MoveGroupAction extends InstructionBase {
    /**
     * Shared instance; the three numbers go to InstructionBase unchanged.
     */
    public static final MoveGroupAction MOVE_GROUP = new MoveGroupAction(1, 0, 2);

    @Override
    public final void execute(
            ArrayWindow window,
            Applier applier,
            LayoutSpanTable table,
            FrameState frame,
            ItemProvider provider
    ) {
        // The first int in the window is how many sibling groups to skip past startSlot to reach
        // the group to move.
        int requested = window.intAt(0);
        // Moving is refused while the table is inserting, and a negative offset fails before any
        // change is made.
        if (table.insertingCount != 0) {
            Check.fail("Cannot move a group while inserting");
        }
        if (requested < 0) {
            Check.fail("Parameter offset is out of bounds");
        }
        // Offset 0 names the group already at startSlot, so there is nothing to move.
        if (requested == 0) {
            return;
        }

        int startSlot = table.startSlot;
        int parentSlot = table.parentSlot;
        int containingEnd = table.endSlot;
        int position = startSlot;
        // Skip forward over the requested number of sibling groups
        while (requested > 0) {
            // Each step adds the current group's size, landing on the next sibling; with startSlot
            // 10 and a first group of size 3, offset 1 reaches slot 13. Going past endSlot fails.
            position += table.groupData[table.slotOf(position) * 5 + 3];
            if (position > containingEnd) {
                Check.fail("Parameter offset is out of bounds");
            }
            requested--;
        }

        int movedSize = table.groupData[table.slotOf(position) * 5 + 3];
        // sourceData to nextData spans the moved group's data slots, so gapDelta is the count of
        // data slots it owns.
        int destinationData = table.dataOffset(table.groupData, table.slotOf(table.startSlot));
        int sourceData = table.dataOffset(table.groupData, table.slotOf(position));
        int sourceEnd = position + movedSize;
        int nextData = table.dataOffset(table.groupData, table.slotOf(sourceEnd));
        int gapDelta = nextData - sourceData;
        table.adjustSize(gapDelta, Math.max(table.startSlot - 1, 0));
        table.removeSlots(movedSize);

        int[] groups = table.groupData;
        int sourceSlot = table.slotOf(sourceEnd) * 5;
        int firstWord = table.slotOf(startSlot) * 5;
        // Copies the moved group's movedSize records, five words each, into the words starting at
        // the start slot.
        ArrayUtils.copyRange(groups, groups, firstWord, sourceSlot, movedSize * 5 + sourceSlot);
        // Data slots are only copied when the moved group owns any.
        if (gapDelta > 0) {
            Object[] slots = table.slots;
            int sourceIndex = table.slotOffset(sourceData + gapDelta);
            System.arraycopy(slots, sourceIndex, slots, destinationData, table.slotOffset(nextData + gapDelta) - sourceIndex);
        }

        // Re-base the data offsets of the groups now sitting at the destination
        int movedDataStart = sourceData + gapDelta;
        // Moved groups keep data offsets from their old place; dataDelta shifts them back by the
        // distance the data travelled before adjustOffset maps them around the gap.
        int dataDelta = movedDataStart - destinationData;
        int rangeEnd = startSlot + movedSize;
        for (int slot = startSlot; slot < rangeEnd; slot++) {
            int physical = table.slotOf(slot);
            int field = physical * 5 + 4;
            int adjusted = table.dataOffset(groups, physical) - dataDelta;
            int base = table.movedFrom < physical ? 0 : table.gapStart;
            groups[field] = LayoutSpanTable.adjustOffset(
                    LayoutSpanTable.adjustOffset(adjusted, base, table.gapEnd, table.slots.length),
                    table.gapStart,
                    table.gapEnd,
                    table.slots.length
            );
        }

        // Collect the anchors inside the moved range and re-insert them at their new position
        int anchorCount = table.anchorCount();
        // Anchors at positions sourceEnd up to sourceEnd + movedSize - 1 are taken out of the
        // sorted anchor list in order, stopping at the first one outside that range.
        int anchorIndex = SlotTableUtils.findInsertionIndex(table.anchors, sourceEnd, anchorCount);
        ArrayList<LayoutSpanKey> moved = new ArrayList<>();
        if (anchorIndex >= 0) {
            while (anchorIndex < table.anchors.size()) {
                LayoutSpanKey candidate = (LayoutSpanKey) table.anchors.get(anchorIndex);
                int anchorPosition = table.anchorPosition(candidate);
                if (anchorPosition < sourceEnd || anchorPosition >= sourceEnd + movedSize) {
                    break;
                }
                moved.add(candidate);
                table.anchors.remove(anchorIndex);
            }
        }

        // Each taken anchor moves by startSlot - sourceEnd: with startSlot 10 and sourceEnd 15, an
        // anchor at 16 goes to 11. At or above anchorLimit the position is stored as the negative
        // value -(anchorCount - relocated), and the key is re-inserted at its sorted index.
        int relocationDelta = startSlot - sourceEnd;
        int movedCount = moved.size();
        for (int index = 0; index < movedCount; index++) {
            LayoutSpanKey key = moved.get(index);
            int anchorPosition = table.anchorPosition(key);
            int relocated = anchorPosition + relocationDelta;
            key.position = relocated >= table.anchorLimit ? -(anchorCount - relocated) : relocated;
            int insertion = SlotTableUtils.findInsertionIndex(table.anchors, relocated, anchorCount);
            table.anchors.add(insertion, key);
        }
        // The range should now hold no anchors; any removal here fails.
        if (table.removeAnchorRange(sourceEnd, movedSize)) {
            Check.fail("Unexpectedly removed anchors");
        }

        // Group records are rebuilt from the parent across to the current end slot, then anchors
        // over the moved data are updated when any data moved.
        table.rebuildGroups(parentSlot, table.endSlot, startSlot);
        if (gapDelta > 0) {
            table.updateAnchors(movedDataStart, gapDelta, sourceEnd - 1);
        }
    }

    public MoveGroupAction(int ints, int objects, int location) {
        super(ints, objects, location);
    }
}
