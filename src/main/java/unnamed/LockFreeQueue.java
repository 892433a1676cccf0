/*
 * Queue of Runnables built on a chain of RingBuffers. The buffer in use is held in a volatile
 * field that is changed only through compareAndSet on the static updater. Adds and removes work on
 * that buffer. When it signals that it is full or closed, they move the field to the buffer's
 * successor and retry. A lost compareAndSet only means another thread already moved the field, and
 * the loop rereads it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue
{
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    /**
     * The chain starts with a buffer created with 8.
     */
    private volatile Object _cur$volatile = new RingBuffer(8, false);

    public final boolean addLast(Runnable element)
    {
        while (true)
        {
            AtomicReferenceFieldUpdater fieldUpdater = updater;
            RingBuffer current = (RingBuffer) fieldUpdater.get(this);
            int result = current.addLast(element);
            // 0 = added, 2 = rejected, 1 = switch to the next buffer and retry
            if (result == 0)
            {
                return true;
            }
            else if (result != 1)
            {
                if (result != 2)
                {
                    // Any code other than 0, 1 or 2 retries on the same buffer without advancing.
                    continue;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                fieldUpdater.compareAndSet(this, current, current.allocateNext());
            }
        }
    }
    public final int size()
    {
        RingBuffer current = (RingBuffer) updater.get(this);
        long state = RingBuffer.stateUpdater.get(current);
        // The buffer state packs two 30-bit counters, bits 0-29 and bits 30-59. The count is their
        // difference masked to 30 bits, so it stays right after wraparound. Example: high 2 and
        // low 0x3ffffffe give (2 - 1073741822) & 0x3fffffff = 4.
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }
    /** Same as size(), under the name the limited dispatcher uses. */
    public final int getSize()
    {
        return size();
    }
    public final Object removeFirst()
    {
        while (true)
        {
            RingBuffer current = (RingBuffer) updater.get(this);
            Object next = current.removeFirst();
            // closedMarker means this buffer is finished, so the field advances to its successor.
            // Any other value, null included, is returned as the result.
            if (next != RingBuffer.closedMarker)
            {
                return next;
            }
            updater.compareAndSet(this, current, current.allocateNext());
        }
    }
}
