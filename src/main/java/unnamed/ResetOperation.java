/*
 * Rewinds a slot table's cursor to its start. It refuses while an insert is in progress,
 * recalculates marks, and then zeroes the start slot, current slot, current slot end and node
 * count. The end slot becomes capacity minus the group gap length, so a capacity of 16 with a gap
 * of 4 gives an end slot of 12.
 */
package unnamed;

public final class ResetOperation extends InstructionBase {
    /**
     * Shared instance, so execute must not keep per-call state in the operation itself.
     */
    public static final ResetOperation RESET_INSTANCE = new ResetOperation(0, 0, 3);

    @Override
    public final void execute(ArrayWindow anchor, Applier applier, LayoutSpanTable slots, FrameState invalidations, ItemProvider applyCoroutineContext) {
        if (slots.insertingCount != 0) {
            Check.fail("Cannot reset when inserting");
        }
        // Marks are recalculated before any cursor field is overwritten.
        slots.recalculateMarks();

        slots.startSlot = 0;
        slots.endSlot = slots.capacity() - slots.groupGapLength;
        slots.currentSlot = 0;
        slots.currentSlotEnd = 0;
        slots.nodeCount = 0;
    }

    public ResetOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
