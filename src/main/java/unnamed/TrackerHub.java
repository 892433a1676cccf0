package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks the nodes pointers hit (the hit path of each pointer, outermost first) and dispatches
 * pointer events along them; nodes can be removed again (when detached).
 */
public class TrackerHub {
    public final List<Object> items = new ArrayList<>();
    /** The hit nodes of each pointer id, outermost first. */
    public final HashMap<Long, ArrayList<ModifierNode>> paths = new HashMap<>();

    public void removeItem(Object item) {
        items.remove(item);
        for (ArrayList<ModifierNode> path : paths.values()) {
            path.remove(item);
        }
    }

    /** Records the nodes hits holds as the path of pointerId (isTouch: a press started it). */
    public void registerItems(long pointerId, EntryBuffer hits, boolean isTouch) {
        ArrayList<ModifierNode> path = paths.computeIfAbsent(pointerId, id -> new ArrayList<>());
        for (ModifierNode node : hits.pending) {
            if (!path.contains(node)) {
                path.add(node);
            }
            if (!items.contains(node)) {
                items.add(node);
            }
        }
    }

    /**
     * Dispatches event (with states made) to the pointer-input nodes on the paths of its pointers,
     * innermost first, each node receiving the changes of the pointers that hit it; a change a
     * node consumes is marked consumed in its state. Paths of released pointers are then dropped
     * (every path when the event left the bounds). True when some node received the event.
     */
    public boolean dispatchEvent(PointerEventBatch event, boolean isInBounds) {
        ProgressStates states = event.states;
        if (states == null) {
            return false;
        }
        ArrayList<ModifierNode> nodes = new ArrayList<>();
        for (int i = 0; i < states.size(); i++) {
            ArrayList<ModifierNode> path = paths.get(states.keyAt(i));
            if (path != null) {
                for (ModifierNode node : path) {
                    if (!nodes.contains(node)) {
                        nodes.add(node);
                    }
                }
            }
        }
        boolean dispatched = false;
        for (int n = nodes.size() - 1; n >= 0; n--) {
            ModifierNode node = nodes.get(n);
            if (!(node instanceof PointerInputNode) || !node.attached) {
                continue;
            }
            ArrayList<PointerChange> changes = new ArrayList<>();
            ArrayList<ProgressState> sources = new ArrayList<>();
            for (int i = 0; i < states.size(); i++) {
                ArrayList<ModifierNode> path = paths.get(states.keyAt(i));
                if (path == null || !path.contains(node)) {
                    continue;
                }
                ProgressState state = (ProgressState) states.valueAt(i);
                PointerChange change = new PointerChange(state.id, state.timestamp, state.current, state.started, state.origin, state.paused, state.type);
                if (state.isConsumed()) {
                    change.consume();
                }
                changes.add(change);
                sources.add(state);
            }
            if (changes.isEmpty()) {
                continue;
            }
            ((PointerInputNode) node).dispatchPointerEvent(new PointerEventBatch(changes, event.motionEvent));
            dispatched = true;
            for (int i = 0; i < changes.size(); i++) {
                if (changes.get(i).consumed) {
                    sources.get(i).consume();
                }
            }
        }
        for (int i = 0; i < states.size(); i++) {
            ProgressState state = (ProgressState) states.valueAt(i);
            if (!isInBounds || !state.started) {
                paths.remove(state.id);
            }
        }
        return dispatched;
    }
}
