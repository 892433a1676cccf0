package unnamed;

/**
 * Creates snapshot-backed mutable states. An instance built with a kind is the initial-value
 * factory a selection container remembers: 3 a new selection registry (TaskQueueHolder, ids from
 * 1), 5 a new empty SelectionHolder.
 */
public final class StateFactory implements Callback0 {
    public final int kind;

    private StateFactory() {
        this.kind = 0;
    }

    public StateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 3 ? new TaskQueueHolder(1L) : new SelectionHolder();
    }

    /** A mutable state holding value; writes of an equal value do not count as changes. */
    public static ParcelableMutableState mutableStateOf(Object value) {
        return new ParcelableMutableState(value, AdjustmentMode.structural);
    }
}
