/*
 * Ten int slots plus a bitmask of which indexes have been set; getSlotOrDefault returns slot 7
 * only when bit 7 is set, else 65535.
 */
package unnamed;

public final class ValueSlots {
    public int mask;
    public final int[] byIndex = new int[10];

    public final int getSlotOrDefault() {
        if ((this.mask & 128) != 0) {
            return this.byIndex[7];
        }
        return 65535;
    }

    public final void setSlot(int index, int value) {
        // Indexes outside 0 to 9 are ignored, so the shift never exceeds 9.
        if (index < 0 || index >= this.byIndex.length) return;
        this.mask = (1 << index) | this.mask;
        this.byIndex[index] = value;
    }
}
