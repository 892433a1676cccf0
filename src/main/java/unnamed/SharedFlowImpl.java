package unnamed;

import java.util.Arrays;

/**
 * A hot flow that broadcasts emitted values to all its collectors (kotlinx's SharedFlowImpl):
 * the last replay values are replayed to new collectors, up to bufferCapacity values are kept for
 * slow collectors, and what happens to an emission into a full buffer is onBufferOverflow's
 * choice (the emitter suspends, the oldest value is dropped, or the new one is).
 * <p>
 * slots is the ring buffer (its size a power of two) holding, from head on, the buffered values
 * and then the suspended emitters (BufferSlotReclaimer); indices only grow.
 */
public class SharedFlowImpl extends ScanSource {
    private static final Continuation[] EMPTY_RESUMES = new Continuation[0];

    public final int replay;
    public final int bufferCapacity;
    public final BufferOverflowMode onBufferOverflow;

    /** The value ring buffer; null until the first value is kept. */
    public Object[] slots;
    /** The smallest index a new collector starts at. */
    public long replayIndex;
    /** The smallest index an active collector still has to read; equals replayIndex without any. */
    public long minCollectorIndex;
    public int bufferSize;
    public int queueSize;

    public SharedFlowImpl(int replay, int bufferCapacity, BufferOverflowMode onBufferOverflow) {
        this.replay = replay;
        this.bufferCapacity = bufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** Index of the oldest entry still kept. */
    public final long headIndex() {
        return Math.min(this.minCollectorIndex, this.replayIndex);
    }

    private int replaySize() {
        return (int) (headIndex() + this.bufferSize - this.replayIndex);
    }

    private int totalSize() {
        return this.bufferSize + this.queueSize;
    }

    private long bufferEndIndex() {
        return headIndex() + this.bufferSize;
    }

    private long queueEndIndex() {
        return headIndex() + this.bufferSize + this.queueSize;
    }

    private static Object getAt(Object[] buffer, long index) {
        return buffer[(int) index & (buffer.length - 1)];
    }

    @Override
    public ScanBase createSlot() {
        ScanTask slot = new ScanTask();
        // A free slot holds no index.
        slot.snapshotReset = -1L;
        return slot;
    }

    // ---- emitting ----

    /** Emits without suspending; false when the buffer is full and overflow means suspending. */
    public boolean tryEmit(Object value) {
        Continuation[] resumes = EMPTY_RESUMES;
        boolean emitted;
        synchronized (this) {
            if (tryEmitLocked(value)) {
                resumes = findSlotsToResumeLocked(resumes);
                emitted = true;
            } else {
                emitted = false;
            }
        }
        resumeAll(resumes);
        return emitted;
    }

    /** Emits the value, suspending while the buffer is full (with SUSPEND overflow). */
    public Object emit(Object value, Continuation continuation) {
        if (tryEmit(value)) {
            return Unit.INSTANCE;
        }
        return emitSuspend(value, continuation);
    }

    private Object emitSuspend(Object value, Continuation continuation) {
        ResumeHandler cont = new ResumeHandler(ContinuationHelpers.intercept(continuation), 1);
        Continuation[] resumes = EMPTY_RESUMES;
        synchronized (this) {
            if (tryEmitLocked(value)) {
                cont.resume(Unit.INSTANCE);
                resumes = findSlotsToResumeLocked(resumes);
            } else {
                BufferSlotReclaimer emitter = new BufferSlotReclaimer(this, headIndex() + totalSize(), value, cont);
                enqueueLocked(emitter);
                this.queueSize++;
                // Cancelling the waiting emitter takes its entry out of the queue.
                cont.onPosition(emitter, 0);
                // A rendezvous flow may hand the value straight to a waiting collector.
                if (this.bufferCapacity == 0) {
                    resumes = findSlotsToResumeLocked(resumes);
                }
            }
        }
        resumeAll(resumes);
        return cont.getResult();
    }

    private boolean tryEmitLocked(Object value) {
        if (this.nCollectors == 0) {
            return tryEmitNoCollectorsLocked(value);
        }
        if (this.bufferSize >= this.bufferCapacity && this.minCollectorIndex <= this.replayIndex) {
            switch (this.onBufferOverflow) {
                case SUSPEND:
                    return false;
                case DROP_LATEST:
                    return true;
                default:
                    break;
            }
        }
        enqueueLocked(value);
        this.bufferSize++;
        if (this.bufferSize > this.bufferCapacity) {
            dropOldestLocked();
        }
        if (replaySize() > this.replay) {
            updateBufferLocked(this.replayIndex + 1, this.minCollectorIndex, bufferEndIndex(), queueEndIndex());
        }
        return true;
    }

    private boolean tryEmitNoCollectorsLocked(Object value) {
        if (this.replay == 0) {
            return true;
        }
        enqueueLocked(value);
        this.bufferSize++;
        if (this.bufferSize > this.replay) {
            dropOldestLocked();
        }
        this.minCollectorIndex = headIndex() + this.bufferSize;
        return true;
    }

    private void dropOldestLocked() {
        RuntimeUtils.setArrayEntry(this.slots, headIndex(), null);
        this.bufferSize--;
        long newHead = headIndex() + 1;
        if (this.replayIndex < newHead) {
            this.replayIndex = newHead;
        }
        if (this.minCollectorIndex < newHead) {
            // Collectors too slow to read the dropped value move up past it.
            ScanBase[] all = this.collectorSlots;
            if (all != null) {
                for (ScanBase each : all) {
                    ScanTask slot = (ScanTask) each;
                    if (slot != null && slot.snapshotReset >= 0 && slot.snapshotReset < newHead) {
                        slot.snapshotReset = newHead;
                    }
                }
            }
            this.minCollectorIndex = newHead;
        }
    }

    private void enqueueLocked(Object item) {
        int size = totalSize();
        Object[] buffer = this.slots;
        if (buffer == null) {
            buffer = growBuffer(null, 0, 2);
        } else if (size >= buffer.length) {
            buffer = growBuffer(buffer, size, buffer.length * 2);
        }
        RuntimeUtils.setArrayEntry(buffer, headIndex() + size, item);
    }

    private Object[] growBuffer(Object[] current, int size, int newSize) {
        if (newSize <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] grown = new Object[newSize];
        this.slots = grown;
        if (current == null) {
            return grown;
        }
        long head = headIndex();
        for (int i = 0; i < size; i++) {
            RuntimeUtils.setArrayEntry(grown, head + i, getAt(current, head + i));
        }
        return grown;
    }

    // ---- collector bookkeeping ----

    /**
     * Called when a collector leaves index oldIndex behind (or leaves the flow); frees what no one
     * needs any longer and returns the continuations to resume outside the lock.
     */
    public final Continuation[] updateCollectorIndex(long oldIndex) {
        if (oldIndex > this.minCollectorIndex) {
            return EMPTY_RESUMES;
        }
        long head = headIndex();
        long newMinCollectorIndex = head + this.bufferSize;
        if (this.bufferCapacity == 0 && this.queueSize > 0) {
            newMinCollectorIndex++;
        }
        ScanBase[] all = this.collectorSlots;
        if (all != null) {
            for (ScanBase each : all) {
                ScanTask slot = (ScanTask) each;
                if (slot != null && slot.snapshotReset >= 0 && slot.snapshotReset < newMinCollectorIndex) {
                    newMinCollectorIndex = slot.snapshotReset;
                }
            }
        }
        if (newMinCollectorIndex <= this.minCollectorIndex) {
            return EMPTY_RESUMES;
        }
        long newBufferEndIndex = bufferEndIndex();
        int maxResumeCount = this.nCollectors > 0
                ? Math.min(this.queueSize, this.bufferCapacity - (int) (newBufferEndIndex - newMinCollectorIndex))
                : this.queueSize;
        Continuation[] resumes = EMPTY_RESUMES;
        long newQueueEndIndex = newBufferEndIndex + this.queueSize;
        if (maxResumeCount > 0) {
            resumes = new Continuation[maxResumeCount];
            int resumeCount = 0;
            Object[] buffer = this.slots;
            for (long index = newBufferEndIndex; index < newQueueEndIndex; index++) {
                Object entry = getAt(buffer, index);
                if (entry != RuntimeUtils.noValue) {
                    BufferSlotReclaimer emitter = (BufferSlotReclaimer) entry;
                    resumes[resumeCount++] = emitter.onDrop;
                    RuntimeUtils.setArrayEntry(buffer, index, RuntimeUtils.noValue);
                    RuntimeUtils.setArrayEntry(buffer, newBufferEndIndex, emitter.item);
                    newBufferEndIndex++;
                    if (resumeCount >= maxResumeCount) {
                        break;
                    }
                }
            }
        }
        int newBufferSize = (int) (newBufferEndIndex - head);
        if (this.nCollectors == 0) {
            newMinCollectorIndex = newBufferEndIndex;
        }
        long newReplayIndex = Math.max(this.replayIndex, newBufferEndIndex - Math.min(this.replay, newBufferSize));
        if (this.bufferCapacity == 0 && newReplayIndex < newQueueEndIndex
                && getAt(this.slots, newReplayIndex) == RuntimeUtils.noValue) {
            newBufferEndIndex++;
            newReplayIndex++;
        }
        updateBufferLocked(newReplayIndex, newMinCollectorIndex, newBufferEndIndex, newQueueEndIndex);
        cleanupTail();
        if (resumes.length > 0) {
            resumes = findSlotsToResumeLocked(resumes);
        }
        return resumes;
    }

    private void updateBufferLocked(long newReplayIndex, long newMinCollectorIndex, long newBufferEndIndex, long newQueueEndIndex) {
        long newHead = Math.min(newMinCollectorIndex, newReplayIndex);
        for (long index = headIndex(); index < newHead; index++) {
            RuntimeUtils.setArrayEntry(this.slots, index, null);
        }
        this.replayIndex = newReplayIndex;
        this.minCollectorIndex = newMinCollectorIndex;
        this.bufferSize = (int) (newBufferEndIndex - newHead);
        this.queueSize = (int) (newQueueEndIndex - newBufferEndIndex);
    }

    /** Drops cancelled emitters from the end of the queue (a rendezvous flow keeps one). */
    public final void cleanupTail() {
        if (this.bufferCapacity == 0 && this.queueSize <= 1) {
            return;
        }
        Object[] buffer = this.slots;
        while (this.queueSize > 0 && getAt(buffer, headIndex() + totalSize() - 1) == RuntimeUtils.noValue) {
            this.queueSize--;
            RuntimeUtils.setArrayEntry(buffer, headIndex() + totalSize(), null);
        }
    }

    private long tryPeekLocked(ScanTask slot) {
        long index = slot.snapshotReset;
        if (index < bufferEndIndex()) {
            return index;
        }
        if (this.bufferCapacity > 0) {
            return -1L;
        }
        if (index > headIndex()) {
            return -1L;
        }
        if (this.queueSize == 0) {
            return -1L;
        }
        return index;
    }

    /** The next value for the collector's slot, or RuntimeUtils.noValue when it must wait. */
    private Object tryTakeValue(ScanTask slot) {
        Continuation[] resumes = EMPTY_RESUMES;
        Object value;
        synchronized (this) {
            long index = tryPeekLocked(slot);
            if (index < 0) {
                value = RuntimeUtils.noValue;
            } else {
                long oldIndex = slot.snapshotReset;
                Object item = getAt(this.slots, index);
                value = item instanceof BufferSlotReclaimer ? ((BufferSlotReclaimer) item).item : item;
                slot.snapshotReset = index + 1;
                resumes = updateCollectorIndex(oldIndex);
            }
        }
        resumeAll(resumes);
        return value;
    }

    /** Suspends the collector until a value is there for its slot. */
    private Object awaitValue(ScanTask slot, Continuation continuation) {
        ResumeHandler cont = new ResumeHandler(ContinuationHelpers.intercept(continuation), 1);
        synchronized (this) {
            if (tryPeekLocked(slot) < 0) {
                slot.dropped = cont;
            } else {
                cont.resume(Unit.INSTANCE);
            }
        }
        return cont.getResult();
    }

    private Continuation[] findSlotsToResumeLocked(Continuation[] resumesIn) {
        Continuation[] resumes = resumesIn;
        int resumeCount = resumesIn.length;
        ScanBase[] all = this.collectorSlots;
        if (all != null) {
            for (ScanBase each : all) {
                ScanTask slot = (ScanTask) each;
                if (slot == null || slot.dropped == null || tryPeekLocked(slot) < 0) {
                    continue;
                }
                if (resumeCount >= resumes.length) {
                    resumes = Arrays.copyOf(resumes, Math.max(2, 2 * resumes.length));
                }
                resumes[resumeCount++] = slot.dropped;
                slot.dropped = null;
            }
        }
        return resumes;
    }

    private static void resumeAll(Continuation[] resumes) {
        for (Continuation resume : resumes) {
            if (resume != null) {
                resume.resumeWith(Unit.INSTANCE);
            }
        }
    }

    // ---- collecting ----

    /**
     * Collects forever: takes each value for the collector's slot in turn and emits it to the
     * collector, suspending while there is none. Ends only by an exception (cancellation).
     */
    public Object collect(FlowCollector collector, Continuation continuation) {
        CollectFrame frame;
        if (continuation instanceof CollectFrame && (((CollectFrame) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectFrame) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectFrame(this, collector, continuation);
        }
        Object result = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    StringUtils.unwrapOrThrow(result);
                    frame.slot = (ScanTask) allocateSlot();
                    break;
                case 1:
                case 2:
                    StringUtils.unwrapOrThrow(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                Object value = tryTakeValue(frame.slot);
                if (value == RuntimeUtils.noValue) {
                    frame.label = 1;
                    if (awaitValue(frame.slot, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    continue;
                }
                frame.label = 2;
                if (frame.collector.transform(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } catch (Throwable failure) {
            if (frame.slot != null) {
                freeSlot(frame.slot);
                frame.slot = null;
            }
            throw failure;
        }
    }

    /** The suspend frame of {@link #collect}. */
    public static final class CollectFrame extends BaseContinuation {
        public final SharedFlowImpl flow;
        public final FlowCollector collector;
        public ScanTask slot;
        public Object result;
        public int label;

        public CollectFrame(SharedFlowImpl flow, FlowCollector collector, Continuation completion) {
            super(completion);
            this.flow = flow;
            this.collector = collector;
        }

        @Override
        public Object invokeSuspend(Object result) {
            this.result = result;
            this.label |= Integer.MIN_VALUE;
            return this.flow.collect(this.collector, this);
        }
    }
}
