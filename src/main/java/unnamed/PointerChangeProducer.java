package unnamed;

import java.util.HashMap;

/**
 * Turns the pointer data of each incoming event into pointer changes: it remembers every pressed
 * pointer's last time and position, so each change carries where and whether its pointer was down
 * before, with positions mapped from the screen into the tree's root.
 */
public final class PointerChangeProducer {
    /** Last uptime, position and pressed flag (1 or 0) of each pointer still down. */
    private final HashMap<Long, long[]> previous = new HashMap<>();

    /**
     * The event with its changes (PointerChange) as ProgressStates by pointer id in states;
     * calculator (may be null: positions as given) maps positions into the root.
     */
    public PointerEventBatch updateChangeList(PointerEventBatch event, UpdateOptions calculator) {
        ProgressStates states = new ProgressStates();
        for (Object item : event.changes) {
            PointerChange change = (PointerChange) item;
            long position = calculator == null ? change.position : calculator.screenToLocal(change.position);
            long[] before = previous.get(change.id);
            ProgressState state = before == null
                    ? new ProgressState(change.id, change.uptimeMillis, position, change.pressed, change.uptimeMillis, position, false, change.type, null)
                    : new ProgressState(change.id, change.uptimeMillis, position, change.pressed, before[0], before[1], before[2] != 0L, change.type, null);
            states.put(change.id, state);
            if (change.pressed) {
                previous.put(change.id, new long[] {change.uptimeMillis, position, 1L});
            } else {
                previous.remove(change.id);
            }
        }
        PointerEventBatch produced = new PointerEventBatch(event.changes, event.motionEvent);
        produced.states = states;
        return produced;
    }

    /** Forgets every pointer (after a cancelled gesture). */
    public void clear() {
        previous.clear();
    }
}
