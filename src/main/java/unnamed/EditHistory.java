package unnamed;

import java.util.ArrayDeque;

/**
 * Undo history of a text field: snapshots of its value (taken at most every few seconds while
 * typing, or forced), stepped back by undo and forward again by redo.
 */
public final class EditHistory {
    /** Snapshots kept at most; the oldest is dropped past it. */
    public static final int MAX_SNAPSHOTS = 100;

    public final ArrayDeque<TextFieldValue> undoStack = new ArrayDeque<>();
    public final ArrayDeque<TextFieldValue> redoStack = new ArrayDeque<>();
    /** When set, the next value is recorded even inside the snapshot interval. */
    public boolean forceNext;
    /** When the last snapshot was taken (System.currentTimeMillis), null before the first. */
    public Long lastSnapshotMillis;

    /** Records a value; a new edit clears the values undone before it. */
    public void record(TextFieldValue value) {
        this.forceNext = false;
        TextFieldValue last = this.undoStack.peekLast();
        if (last != null && last.annotated.equals(value.annotated)) return;
        this.undoStack.addLast(value);
        if (this.undoStack.size() > MAX_SNAPSHOTS) this.undoStack.removeFirst();
        this.redoStack.clear();
    }

    /** Steps back from the current value; null when there is nothing before it. */
    public TextFieldValue undo(TextFieldValue current) {
        TextFieldValue previous = this.undoStack.pollLast();
        if (previous != null && previous.annotated.equals(current.annotated) && this.undoStack.isEmpty()) {
            this.undoStack.addLast(previous);
            return null;
        }
        if (previous != null && previous.annotated.equals(current.annotated)) previous = this.undoStack.pollLast();
        if (previous == null) return null;
        this.redoStack.addLast(current);
        this.forceNext = true;
        return previous;
    }

    /** Steps forward again after undo; null when nothing was undone. */
    public TextFieldValue redo(TextFieldValue current) {
        TextFieldValue next = this.redoStack.pollLast();
        if (next == null) return null;
        this.undoStack.addLast(current);
        this.forceNext = true;
        return next;
    }
}
