package unnamed;

/**
 * A mutable state flow (kotlinx's MutableStateFlow): a shared flow that always has a value, which
 * new collectors receive first; setting a value equal to the current one emits nothing, and a slow
 * collector skips to the latest value. A null value is kept as SharedHelpers.NO_VALUE by whoever
 * made the flow (HookSupport.newStateFlow), and read back as null.
 */
public final class StateFlowImpl extends SharedFlowImpl implements StateFlow, StateFlowSource {
    private Object current;

    public StateFlowImpl(Object initial) {
        super(1, 0, BufferOverflowMode.DROP_OLDEST);
        this.current = initial;
        super.tryEmit(initial);
    }

    @Override
    public synchronized Object getValue() {
        return current == SharedHelpers.NO_VALUE ? null : current;
    }

    /** Same as collect, under the name a {@link StateFlowDelegate} reads it by. */
    @Override
    public Object evaluate(FlowCollector collector, Continuation continuation) {
        return collect(collector, continuation);
    }

    /** Sets the value; collectors receive it unless it equals the current one. */
    public void setValue(Object value) {
        compareAndSet(null, value, false);
    }

    /** Sets the value to update only when the current value equals expect; true when it does (or already is update). */
    public boolean compareAndSet(Object expect, Object update) {
        return compareAndSet(expect, update, true);
    }

    private boolean compareAndSet(Object expect, Object update, boolean checkExpect) {
        Object boxed = update == null ? SharedHelpers.NO_VALUE : update;
        synchronized (this) {
            Object now = current;
            if (checkExpect && !java.util.Objects.equals(now == SharedHelpers.NO_VALUE ? null : now, expect)) {
                return false;
            }
            if (java.util.Objects.equals(now, boxed)) {
                return true;
            }
            current = boxed;
            // Emitted under the same lock, so the buffer gets values in the order they were set.
            super.tryEmit(boxed);
        }
        return true;
    }

    /** Same as setValue: a state flow never suspends an emitter. */
    @Override
    public boolean tryEmit(Object value) {
        setValue(value == SharedHelpers.NO_VALUE ? null : value);
        return true;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        tryEmit(value);
        return Unit.INSTANCE;
    }
}
