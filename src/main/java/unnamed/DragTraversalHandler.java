/*
 * Function object whose kind selects one of three visit steps, each acting on one shared DragState
 * flag. Kind 0 resets attached drag targets at the start of a session, kind 1 stops a traversal at
 * the first active drag event, and other kinds clear the flag when a selection holds text. visit
 * casts invoke's result for use by a traversal.
 */
package unnamed;

public final class DragTraversalHandler implements ConfigSource {
    // selects which traversal step visit() performs
    public final int kind;

    public final DragState state;

    public DragTraversalHandler(DragState dragState, int i) {
        this.kind = i;
        this.state = dragState;
    }

    @Override // unnamed.ConfigSource
    public final Object invoke(Object obj) {
        int i = this.kind;
        TraversalResult result = TraversalResult.ContinueTraversal;
        DragState dragState = this.state;
        switch (i) {
            case 0:
                DragTarget target = (DragTarget) obj;
                // A detached target's whole subtree is skipped.
                if (!target.attached) {
                    return TraversalResult.SkipSubtreeAndContinueTraversal;
                }
                // A leftover self reference is only reported through failState, and the next line
                // resets it to null anyway.
                if (target.selfReference != null) {
                    DebugLogger.failState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                target.selfReference = null;
                dragState.value = dragState.value;
                return result;
            case 1:
                DragEventInfo dragEventInfo = (DragEventInfo) obj;
                // The first active event clears the flag and cancels, so later nodes are not
                // visited.
                if (dragEventInfo.active) {
                    dragState.value = false;
                    return TraversalResult.CancelTraversal;
                }
                return result;
            default:
                // The flag is cleared only for non-empty text; for example, length 0 leaves it
                // unchanged.
                if (((SelectionInfo) obj).layout.input.text.value.length() > 0) {
                    dragState.value = false;
                }
                return Unit.a;
        }
    }

    /** One step of a node traversal (see invoke); the result tells the traversal how to go on. */
    public final TraversalResult visit(Object node) {
        return (TraversalResult) invoke(node);
    }

    /**
     * Builds a kind-0 handler over state.
     */
    public DragTraversalHandler(LedgerStore store, DragTarget target, DragState state) {
        this.kind = 0;
        this.state = state;
    }
}
