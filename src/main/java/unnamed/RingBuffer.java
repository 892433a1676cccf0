package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One fixed-size segment of a lock-free task queue (kotlinx's LockFreeTaskQueueCore). The state
 * long packs head (bits 0-29), tail (bits 30-59), frozen (bit 60) and closed (bit 61). A full
 * segment freezes: addLast then answers 1 and removeFirst closedMarker, and allocateNext hands out
 * the twice as large copy that carries on.
 */
public final class RingBuffer {
    private static final int CAPACITY_BITS = 30;
    private static final int MAX_CAPACITY_MASK = (1 << CAPACITY_BITS) - 1;
    private static final long HEAD_MASK = MAX_CAPACITY_MASK;
    private static final int TAIL_SHIFT = CAPACITY_BITS;
    private static final long TAIL_MASK = (long) MAX_CAPACITY_MASK << TAIL_SHIFT;
    private static final long FROZEN_MASK = 1L << (TAIL_SHIFT + CAPACITY_BITS);
    private static final long CLOSED_MASK = FROZEN_MASK << 1;
    private static final int MIN_ADD_SPIN_CAPACITY = 1024;

    /** removeFirst's answer when this segment is frozen; the caller moves to allocateNext(). */
    public static final NoValueMarker closedMarker = new NoValueMarker("REMOVE_FROZEN");

    public static final AtomicLongFieldUpdater<RingBuffer> stateUpdater =
            AtomicLongFieldUpdater.newUpdater(RingBuffer.class, "_state");
    private static final AtomicReferenceFieldUpdater<RingBuffer, RingBuffer> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(RingBuffer.class, RingBuffer.class, "_next");

    private final int capacity;
    private final boolean singleConsumer;
    private final int mask;
    private final AtomicReferenceArray<Object> array;
    private volatile long _state;
    private volatile RingBuffer _next;

    public RingBuffer(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
        if (mask > MAX_CAPACITY_MASK || (capacity & mask) != 0) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /** Marks an element slot that was still being written when the segment was copied. */
    private static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
    }

    /** 0 when added, 1 when the segment is frozen (move on to allocateNext), 2 when closed. */
    public int addLast(Object element) {
        while (true) {
            long state = _state;
            if ((state & (FROZEN_MASK | CLOSED_MASK)) != 0L) {
                return (state & CLOSED_MASK) != 0L ? 2 : 1;
            }
            int head = head(state);
            int tail = tail(state);
            if (((tail + 2) & mask) == (head & mask)) {
                return 1;
            }
            if (!singleConsumer && array.get(tail & mask) != null) {
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > capacity >> 1) {
                    return 1;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (stateUpdater.compareAndSet(this, state, (state & ~TAIL_MASK) | ((long) newTail << TAIL_SHIFT))) {
                array.set(tail & mask, element);
                // A copy made meanwhile holds a placeholder for this slot; fill it in there too.
                RingBuffer current = this;
                while ((current._state & FROZEN_MASK) != 0L) {
                    current = current.allocateNext().fillPlaceholder(tail, element);
                    if (current == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    private RingBuffer fillPlaceholder(int index, Object element) {
        Object old = array.get(index & mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            array.set(index & mask, element);
            return this;
        }
        return null;
    }

    /** The first element, null when empty, or closedMarker when this segment is frozen. */
    public Object removeFirst() {
        while (true) {
            long state = _state;
            if ((state & FROZEN_MASK) != 0L) {
                return closedMarker;
            }
            int head = head(state);
            int tail = tail(state);
            if ((tail & mask) == (head & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (stateUpdater.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                array.set(head & mask, null);
                return element;
            }
            if (!singleConsumer) {
                continue;
            }
            RingBuffer current = this;
            while (true) {
                current = current.removeSlowPath(head, newHead);
                if (current == null) {
                    return element;
                }
            }
        }
    }

    private RingBuffer removeSlowPath(int oldHead, int newHead) {
        while (true) {
            long state = _state;
            int head = head(state);
            if ((state & FROZEN_MASK) != 0L) {
                return allocateNext();
            }
            if (stateUpdater.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                array.set(head & mask, null);
                return null;
            }
        }
    }

    /** Freezes this segment and returns its successor of twice the capacity, made once. */
    public RingBuffer allocateNext() {
        long state;
        while (true) {
            state = _state;
            if ((state & FROZEN_MASK) != 0L) {
                break;
            }
            if (stateUpdater.compareAndSet(this, state, state | FROZEN_MASK)) {
                state |= FROZEN_MASK;
                break;
            }
        }
        while (true) {
            RingBuffer next = _next;
            if (next != null) {
                return next;
            }
            nextUpdater.compareAndSet(this, null, copy(state));
        }
    }

    private RingBuffer copy(long state) {
        RingBuffer next = new RingBuffer(capacity * 2, singleConsumer);
        int head = head(state);
        int tail = tail(state);
        for (int index = head; (index & mask) != (tail & mask); index++) {
            Object value = array.get(index & mask);
            next.array.set(index & next.mask, value != null ? value : new Placeholder(index));
        }
        next._state = state & ~FROZEN_MASK;
        return next;
    }
}
