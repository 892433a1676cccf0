package unnamed;

import java.util.LinkedHashMap;

/**
 * The selected entries of a list by index, and a flow that tells collectors each time the
 * selection changed.
 */
public final class SelectionHelper {
    /** The selected entries, by their index in the list. */
    public final LinkedHashMap<Integer, ChainEntry> selected = new LinkedHashMap<>();
    /** Emits each time the selection changed; the newest change is kept for slow collectors. */
    public final Changes changes = new Changes();

    /** Selects entry at index (replacing what was selected there). */
    public void select(int index, ChainEntry entry) {
        selected.put(index, entry);
    }

    /** The flow of selection changes: emit never suspends, a full buffer drops the oldest change. */
    public static final class Changes extends SharedFlowImpl {
        public Changes() {
            super(0, 1, BufferOverflowMode.DROP_OLDEST);
        }

        /** Sends value to the collectors without suspending. */
        public boolean emit(Object value) {
            return tryEmit(value);
        }
    }
}
