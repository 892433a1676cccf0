/*
 * Records edits into the target SlotWriter's InstructionSequence lazily: skips, values and
 * removals gather in fields and become ops only when flushed. flushRemovals pushes pending skips
 * and values before its removal op, and flush runs removals, then pending data, then a forward
 * seek to the composer's reader. position tracks how far the written ops have caught up with the
 * reader, and seekTo only moves it forward.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupWriter {
    public boolean dirty;
    public final Composer composer;
    /**
     * Slot index the written ops have reached; seekTo sets it to the reader's target after
     * emitting the gap.
     */
    public int position;
    /**
     * Index where the pending removal starts, or -1 when none is set; later removeRange calls at
     * the same index extend pendingRemoves instead of pushing new ops.
     */
    public int removeAt = -1;
    /** The change list written to. */
    public final SlotWriter target;
    /** Same as target, under the name some callers use. */
    public final SlotWriter changeList;
    /**
     * Start and count used by a range removal when removeAt is -1; both go back to -1 once that op
     * is pushed.
     */
    public int groupStart = -1;
    public int groupCount = -1;
    public final ArrayList pendingValues = new ArrayList();
    public int pendingSkips = 0;
    public int pendingRemoves = 0;
    public final AnchorList anchors = new AnchorList();
    public boolean isActive = true;

    public GroupWriter(Composer composer, SlotWriter slotWriter) {
        this.composer = composer;
        this.target = slotWriter;
        this.changeList = slotWriter;
    }

    /**
     * Pending removals go out first; then, with no pending values, one more skip is counted,
     * otherwise the most recent pending value is dropped instead.
     */
    public final void endGroup() {
        flushRemovals();
        ArrayList arrayList = this.pendingValues;
        boolean isEmpty = arrayList.isEmpty();
        int i = this.pendingSkips;
        if (isEmpty) {
            this.pendingSkips = i + 1;
        } else {
            arrayList.remove(arrayList.size() - 1);
        }
    }

    public final void flushPending() {
        int skips = this.pendingSkips;
        if (skips > 0) {
            InstructionSequence sequence = this.target.operations;
            sequence.push(SkipOp.INSTANCE);
            // The slot for the new op's int argument is computed from stackDepth and the last
            // instruction's offset; the whole batch of skips becomes one SkipOp.
            sequence.offsets[sequence.stackDepth - sequence.instructions[sequence.size - 1].offset] = skips;
            this.pendingSkips = 0;
        }
        ArrayList arrayList = this.pendingValues;
        if (arrayList.isEmpty()) {
            return;
        }
        SlotWriter slotWriter = this.target;
        int size = arrayList.size();
        // Pending values are copied into an array and pushed as one ArrayElementsSpreader op, then
        // the list is cleared so each goes out once.
        Object[] values = new Object[size];
        for (int i = 0; i < size; i++) {
            values[i] = arrayList.get(i);
        }
        slotWriter.getClass();
        if (size != 0) {
            InstructionSequence sequence = slotWriter.operations;
            sequence.push(ArrayElementsSpreader.INSTANCE);
            InstructionArgs.setObject(sequence, 0, values);
        }
        arrayList.clear();
    }

    public final void flushRemovals() {
        int count = this.pendingRemoves;
        if (count > 0) {
            int removeIndex = this.removeAt;
            if (removeIndex >= 0) {
                // Pending skips and values are pushed before the removal so the ops keep the order
                // of the calls that queued them.
                flushPending();
                InstructionSequence sequence = this.target.operations;
                sequence.push(RemoveAtOp.INSTANCE);
                int base = sequence.stackDepth - sequence.instructions[sequence.size - 1].offset;
                int[] offsets = sequence.offsets;
                offsets[base] = removeIndex;
                offsets[base + 1] = count;
                this.removeAt = -1;
            } else {
                int count2 = this.groupCount;
                int start = this.groupStart;
                flushPending();
                InstructionSequence sequence = this.target.operations;
                sequence.push(RemoveRangeOp.INSTANCE);
                int base = sequence.stackDepth - sequence.instructions[sequence.size - 1].offset;
                int[] offsets = sequence.offsets;
                offsets[base + 1] = count2;
                offsets[base] = start;
                offsets[base + 2] = count;
                this.groupStart = -1;
                this.groupCount = -1;
            }
            this.pendingRemoves = 0;
        }
    }

    /**
     * Brings the change list up to the reader: pending removals, skips and values go out, then
     * it seeks forward to the reader's group end (forParent) or current group.
     */
    public final void flush(boolean forParent) {
        flushRemovals();
        flushPending();
        SlotReader reader = this.composer.reader;
        if (reader != null && (forParent ? reader.currentEnd : reader.currentGroup) >= this.position) {
            seekTo(forParent);
        }
    }

    public final void seekTo(boolean isImplicit) {
        SlotReader reader = this.composer.reader;
        int target = isImplicit ? reader.currentEnd : reader.currentGroup;
        // Example: position 5 and reader.currentGroup 9 push PassThroughOp with 4 and set position
        // to 9; equal values push nothing.
        int distance = target - this.position;
        if (!(distance >= 0)) {
            Check.fail("Tried to seek backward");
        }
        if (distance > 0) {
            InstructionSequence sequence = this.target.operations;
            sequence.push(PassThroughOp.INSTANCE);
            sequence.offsets[sequence.stackDepth - sequence.instructions[sequence.size - 1].offset] = distance;
            this.position = target;
        }
    }

    public final void removeRange(int pos, int size) {
        if (size > 0) {
            boolean valid = pos >= 0;
            if (!valid) {
                Check.fail("Invalid remove index " + pos);
            }
            // Example: removeRange(3, 2) then removeRange(3, 1) leaves one pending removal of 3
            // slots at index 3; a call at another index first flushes the earlier one. A size of
            // zero or less is ignored.
            if (this.removeAt == pos) {
                this.pendingRemoves += size;
            } else {
                flushRemovals();
                this.removeAt = pos;
                this.pendingRemoves = size;
            }
        }
    }
}
