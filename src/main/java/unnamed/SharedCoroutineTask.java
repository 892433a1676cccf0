package unnamed;

/**
 * The coroutine that lets a mouse select in a text field (kind 10): in the pointer scope, a mouse
 * press focuses the field and places the selection at the press point (word-wise on a double
 * click), moving it with the button held extends the selection, and the release shows the toolbar
 * when text is selected. Touch pointers are left to the field's drag listener.
 */
public final class SharedCoroutineTask extends PointerGestureTask {
    /** Longest gap in milliseconds between two presses of a double click. */
    static final long DOUBLE_CLICK_MILLIS = 300L;
    /** Pointer type of a mouse (the tool type the view reports, MotionEvent.TOOL_TYPE_MOUSE). */
    static final int MOUSE = android.view.MotionEvent.TOOL_TYPE_MOUSE;

    public final PlayerViewModel manager;

    public SharedCoroutineTask(PointerScope source, PlayerViewModel manager, Continuation continuation, int kind) {
        super(source, continuation, kind);
        this.manager = manager;
    }

    @Override
    PointerGestureTask copy(Continuation continuation) {
        return new SharedCoroutineTask(source, manager, continuation, kind);
    }

    @Override
    Parser tracker() {
        return new MouseSelection(manager);
    }

    /** Turns mouse presses and drags into selection changes. */
    static final class MouseSelection implements Parser {
        final PlayerViewModel manager;
        long pointerId = -1L;
        long lastPressMillis = Long.MIN_VALUE / 2;
        DragEventSink adjustment = DragEventSink.NONE;

        MouseSelection(PlayerViewModel manager) {
            this.manager = manager;
        }

        @Override
        public Object invoke(Object event) {
            if (!(event instanceof PointerEventBatch)) {
                return Unit.INSTANCE;
            }
            for (Object item : ((PointerEventBatch) event).changes) {
                PointerChange change = (PointerChange) item;
                if (change.type != MOUSE) {
                    continue;
                }
                if (pointerId == -1L) {
                    if (change.pressed && !change.previousPressed && !change.consumed) {
                        pointerId = change.id;
                        boolean doubleClick = change.uptimeMillis - lastPressMillis <= DOUBLE_CLICK_MILLIS;
                        lastPressMillis = change.uptimeMillis;
                        adjustment = doubleClick ? DragEventSink.WORD : DragEventSink.NONE;
                        manager.hideToolbar();
                        // Like a tap, a mouse press focuses the field it selects in.
                        if (manager.focusRequester != null) manager.focusRequester.requestFocus();
                        PlayerViewModel.updateSelection(manager, manager.value, change.position, true, false, adjustment, false, null);
                        change.consume();
                    }
                    continue;
                }
                if (change.id != pointerId) {
                    continue;
                }
                if (change.pressed) {
                    if (change.position != change.previousPosition) {
                        PlayerViewModel.updateSelection(manager, manager.value, change.position, false, false, adjustment, false, null);
                        change.consume();
                    }
                } else {
                    pointerId = -1L;
                    if (!SeekPosition.isCollapsed(manager.value.selection)) {
                        manager.showToolbar();
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
