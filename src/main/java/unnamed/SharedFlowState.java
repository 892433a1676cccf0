package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The buffer of a shared flow (kotlinx's SharedFlowImpl): the last {@link #replay} values are kept
 * for new collectors, and up to {@link #bufferCapacity} values in all; when full, the
 * {@link #onBufferOverflow} strategy decides whether the oldest or the newest value is dropped.
 */
public final class SharedFlowState {
    public final int replay;
    public final int bufferCapacity;
    public final BufferOverflowMode onBufferOverflow;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();

    public SharedFlowState(int replay, int bufferCapacity, BufferOverflowMode onBufferOverflow) {
        this.replay = replay;
        this.bufferCapacity = bufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /**
     * Offers a value without waiting: true when it was buffered (or dropped by design), false when
     * the buffer is full and the strategy is to suspend.
     */
    public synchronized boolean tryEmit(Object value) {
        if (bufferCapacity == 0) {
            // Nothing is kept: with no buffer, an emitted value only reaches active collectors.
            return true;
        }
        if (buffer.size() >= bufferCapacity) {
            switch (onBufferOverflow) {
                case DROP_OLDEST:
                    buffer.pollFirst();
                    break;
                case DROP_LATEST:
                    return true;
                default:
                    return false;
            }
        }
        buffer.addLast(value);
        return true;
    }

    /** The values a new collector receives first: the last {@link #replay} ones, oldest first. */
    public synchronized List<Object> getReplayCache() {
        ArrayList<Object> all = new ArrayList<>(buffer);
        return all.subList(Math.max(0, all.size() - replay), all.size());
    }
}
