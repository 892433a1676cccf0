package unnamed;

/** Argument of the update-value operation: the new value of one data slot of the current group. */
public final class ValueUpdate {
    public final Object value;
    /** Index of the slot among the current group's own data slots. */
    public final int groupSlotIndex;

    public ValueUpdate(Object value, int groupSlotIndex) {
        this.value = value;
        this.groupSlotIndex = groupSlotIndex;
    }
}
