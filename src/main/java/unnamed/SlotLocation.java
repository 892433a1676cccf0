package unnamed;

/** Where a value was found in a slot table: a group, and the slot inside it (null for its node). */
public final class SlotLocation {
    public final int groupIndex;
    public final Integer slotIndex;

    public SlotLocation(int groupIndex, Integer slotIndex) {
        this.groupIndex = groupIndex;
        this.slotIndex = slotIndex;
    }
}
