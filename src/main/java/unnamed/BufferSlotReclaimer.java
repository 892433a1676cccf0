/*
 * A Disposable that holds the SharedFlowImpl's lock and blanks its own slot in the buffer's ring
 * array, but only if the index is not behind the head and the slot still holds this object; it
 * then has the buffer clean up its tail.
 */
package unnamed;

/** Clears this entry's slot in the shared buffer if the slot still holds it. */
public final class BufferSlotReclaimer implements Disposable {
    public final SharedFlowImpl buffer;
    public final long index;
    public final Object item;
    public final ResumeHandler onDrop;

    public BufferSlotReclaimer(SharedFlowImpl buffer, long index, Object item, ResumeHandler onDrop) {
        this.buffer = buffer;
        this.index = index;
        this.item = item;
        this.onDrop = onDrop;
    }

    @Override
    public void run() {
        synchronized (buffer) {
            if (index >= buffer.headIndex()) {
                Object[] array = buffer.slots;
                // Masking with length - 1 maps the absolute index into the ring and assumes the
                // length is a power of two, so index 13 in 8 slots is slot 5.
                int slot = (int) index & (array.length - 1);
                if (array[slot] == this) {
                    RuntimeUtils.setArrayEntry(array, index, RuntimeUtils.noValue);
                    buffer.cleanupTail();
                }
            }
        }
    }
}
