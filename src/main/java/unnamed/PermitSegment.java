package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * One segment of a semaphore's waiting queue (kotlinx's SemaphoreSegment): SEGMENT_SIZE cells,
 * each empty, holding a waiting continuation, a permit, or CANCELLED. Segments are linked by
 * id through prev and next; cleanedAndPointers counts cleaned cells (low 16 bits) and the
 * pointers that reference the segment (high bits).
 */
public final class PermitSegment {
    /** The mark of a cell whose waiter was cancelled. */
    public static final NoValueMarker CANCELLED = new NoValueMarker("CANCELLED");
    private static final int POINTERS_SHIFT = 16;

    public final long id;
    public volatile PermitSegment prev;
    public volatile PermitSegment next;
    public final AtomicReferenceArray<Object> acquirers;
    public final AtomicInteger cleanedAndPointers;

    public PermitSegment(long id, PermitSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.acquirers = new AtomicReferenceArray<>(SemaphoreHelpers.SEGMENT_SIZE);
        this.cleanedAndPointers = new AtomicInteger(pointers << POINTERS_SHIFT);
    }

    public int getNumberOfSlots() {
        return SemaphoreHelpers.SEGMENT_SIZE;
    }

    public Object get(int index) {
        return acquirers.get(index);
    }

    public void set(int index, Object value) {
        acquirers.set(index, value);
    }

    public boolean cas(int index, Object expected, Object value) {
        return acquirers.compareAndSet(index, expected, value);
    }

    public Object getAndSet(int index, Object value) {
        return acquirers.getAndSet(index, value);
    }

    /** A waiter in cell index was cancelled: the cell is marked CANCELLED and counted as cleaned. */
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        acquirers.set(index, CANCELLED);
        cleanedAndPointers.incrementAndGet();
    }

    /** True when every cell has been cleaned and no pointer references the segment any more. */
    public boolean isRemoved() {
        return cleanedAndPointers.get() == getNumberOfSlots() && next != null;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
