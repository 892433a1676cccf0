package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a text being edited as the selection work sees it: the text, its selection, the
 * suspending callback that receives the selected part, a readiness that work can wait for, and
 * whether that work has completed.
 */
public class TextEditorState {
    public String text = "";
    public long selection;
    public SelectionOwner.Callback callback;
    public boolean completed;
    public boolean ready;
    private final List<Continuation> waiting = new ArrayList<>();

    /** Suspends until the editor is ready (returns at once when it already is). */
    public Object awaitReady(Continuation continuation) {
        synchronized (waiting) {
            if (!ready) {
                waiting.add(continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }

    /** Marks the editor ready and resumes everything that waited for it. */
    public void markReady() {
        List<Continuation> resumed;
        synchronized (waiting) {
            ready = true;
            resumed = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Continuation continuation : resumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    /** The text and the selection range, or null when the selection is collapsed or out of the text. */
    public static ObjectPair selectionOf(TextEditorState state) {
        int start = SeekPosition.minOf(state.selection);
        int end = SeekPosition.maxOf(state.selection);
        if (state.text == null || start == end || end > state.text.length()) {
            return null;
        }
        return new ObjectPair(state.text, new SeekPosition(state.selection));
    }
}
