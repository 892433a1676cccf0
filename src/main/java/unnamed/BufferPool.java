/*
 * Caches reusable ByteSegment buffers in a small array of atomic stack heads, chained through
 * prev, so callers can avoid new allocations. obtain pops from the calling thread's slot and
 * recycle pushes onto it. Both first swap EMPTY into the slot as a busy marker and write a real
 * head back before returning.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    public static final ByteSegment EMPTY = new ByteSegment(new byte[0], 0, 0, false);
    /**
     * A power of two no larger than twice the processor count, e.g. 4 processors give 7 and then
     * 4, so slotCount - 1 works as a bit mask on the thread id.
     */
    public static final int slotCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
    public static final AtomicReference<ByteSegment>[] slots;

    public static final ByteSegment obtain() {
        long l = (long)slotCount - 1L;
        long l2 = Thread.currentThread().getId();
        AtomicReference<ByteSegment> atomicReference = BufferPool.slots[(int)(l & l2)];
        ByteSegment byteSegment = EMPTY;
        ByteSegment byteSegment2 = atomicReference.getAndSet(byteSegment);
        // EMPTY means another thread holds this slot, so a fresh segment is allocated instead of
        // waiting.
        if (byteSegment2 == byteSegment) {
            return new ByteSegment();
        }
        if (byteSegment2 == null) {
            atomicReference.set(null);
            return new ByteSegment();
        }
        // Pop: the next segment becomes the head, and limit is cleared because on the stack it
        // held the running total of cached bytes.
        atomicReference.set(byteSegment2.prev);
        byteSegment2.prev = null;
        byteSegment2.limit = 0;
        return byteSegment2;
    }

    static {
        AtomicReference<ByteSegment>[] atomicReferenceArray = new AtomicReference[slotCount];
        for (int i = 0; i < slotCount; ++i) {
            atomicReferenceArray[i] = new AtomicReference();
        }
        slots = atomicReferenceArray;
    }

    public static final void recycle(ByteSegment byteSegment) {
        // Only unlinked segments may be pushed; shared ones are dropped rather than cached.
        if (!(byteSegment.prev == null && byteSegment.next == null)) {
            RequireChecks.fail("Failed requirement.");
            return;
        }
        if (byteSegment.shared) {
            return;
        }
        long l = (long)slotCount - 1L;
        long l2 = Thread.currentThread().getId();
        AtomicReference<ByteSegment> atomicReference = BufferPool.slots[(int)(l & l2)];
        ByteSegment byteSegment2 = EMPTY;
        ByteSegment byteSegment3 = atomicReference.getAndSet(byteSegment2);
        if (byteSegment3 == byteSegment2) {
            return;
        }
        int n = byteSegment3 != null ? byteSegment3.limit : 0;
        int n2 = 65536;
        // Each push adds 8192 to the head's limit, so a slot stops accepting segments once it
        // holds 8 of them (limit 65536).
        if (n >= n2) {
            atomicReference.set(byteSegment3);
            return;
        }
        byteSegment.prev = byteSegment3;
        byteSegment.pos = 0;
        byteSegment.limit = n + 8192;
        atomicReference.set(byteSegment);
    }
}
