package unnamed;

import java.util.Arrays;

/**
 * Base of the shared flows (kotlinx's AbstractSharedFlow): keeps one slot per active collector,
 * reusing freed slots; allocation and release run under this object's lock.
 */
public abstract class ScanSource {
    /** Collector slots; null entries have never been used. */
    public ScanBase[] collectorSlots;
    /** How many slots are in use. */
    public int nCollectors;
    /** Where the next search for a free slot starts. */
    public int nextIndex;

    /** A new, free slot. */
    public abstract ScanBase createSlot();

    /** Takes a free slot (growing the array when all are busy) for a new collector. */
    public final ScanBase allocateSlot() {
        ScanBase slot;
        synchronized (this) {
            ScanBase[] current = this.collectorSlots;
            if (current == null) {
                current = new ScanBase[2];
                this.collectorSlots = current;
            } else if (this.nCollectors >= current.length) {
                current = Arrays.copyOf(current, current.length * 2);
                this.collectorSlots = current;
            }
            int index = this.nextIndex;
            while (true) {
                ScanBase candidate = current[index];
                if (candidate == null) {
                    candidate = createSlot();
                    current[index] = candidate;
                }
                index++;
                if (index >= current.length) {
                    index = 0;
                }
                if (candidate.accept(this)) {
                    slot = candidate;
                    break;
                }
            }
            this.nextIndex = index;
            this.nCollectors++;
        }
        return slot;
    }

    /** Releases a collector's slot and resumes whatever the release lets continue. */
    public final void freeSlot(ScanBase slot) {
        Continuation[] resumes;
        synchronized (this) {
            this.nCollectors--;
            if (this.nCollectors == 0) {
                this.nextIndex = 0;
            }
            resumes = slot.take(this);
        }
        for (Continuation resume : resumes) {
            if (resume != null) {
                resume.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
