package unnamed;

/**
 * The body of a selection container: provides the container's registrar to the texts inside,
 * lays the content out, and shows the two selection handles while a selection exists.
 */
public final class SelectionContent implements BaseConverter, BiActionHandler {
    public final SelectionManager manager;
    public final TaskQueueHolder registrar;
    public final BiActionHandler content;

    public SelectionContent(SelectionManager manager, TaskQueueHolder registrar, BiActionHandler content) {
        this.manager = manager;
        this.registrar = registrar;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        LocalProviders.provide(SelectionLocals.REGISTRAR.provides(this.registrar), ApiUtils.composableLambda(-1375895090, new Body(), composer), composer, 56);
        return Unit.INSTANCE;
    }

    /** A container's content without the registrar: the laid-out content, then the handles. */
    public static BiActionHandler body(SelectionManager manager, BiActionHandler content) {
        return new SelectionContent(manager, null, content).new Body();
    }

    /**
     * The context-menu area of a selection container. On Android the selection's menu is the
     * floating toolbar the manager shows, so the area only composes its content.
     */
    public static void contextMenuArea(SelectionManager manager, BiActionHandler content, Composer composer, int changed) {
        content.invoke(composer, (changed >> 3) & 14);
    }

    /** The laid-out content, then the handles. */
    private final class Body implements BaseConverter, BiActionHandler {
        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            TimelineHooks.emitLayout(EmptyModifier.INSTANCE, SelectionContent.this.content, composer, 0);
            SelectionManager manager = SelectionContent.this.manager;
            Selection selection = manager.getSelection();
            if (selection != null && manager.inTouchMode && manager.hasFocus()) {
                handle(manager, selection, true, composer);
                handle(manager, selection, false, composer);
            }
            return Unit.INSTANCE;
        }
    }

    private static void handle(SelectionManager manager, Selection selection, boolean isStart, Composer composer) {
        ParcelableMutableState state = isStart ? manager.startHandlePosition : manager.endHandlePosition;
        if (state.getValue() == null) return;
        OffsetProvider provider = () -> {
            Object position = state.getValue();
            return position instanceof Offset ? ((Offset) position).packedValue : Offset.Unspecified;
        };
        AnchorInfo anchor = isStart ? selection.start : selection.end;
        LayoutDirection direction = anchor.direction == TextPosition.Rtl ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        // Dragging the handle moves its end of the selection.
        Modifier drag = PointerInputs.pointerInput(EmptyModifier.INSTANCE, manager, new HandleDragGesture(new SelectionDragHandler(isStart, manager)));
        MiniMaxSpeechUtils.selectionHandle(provider, isStart, direction, selection.handlesCrossed, Offset.Unspecified, 0f, drag, composer, 0);
    }

    /**
     * Drives a drag listener from the pointer events of a handle: down, start once the pointer
     * moved past the touch slop, the drag deltas, then stop and up (or cancel).
     */
    public static final class HandleDragGesture implements androidx.compose.ui.input.pointer.PointerInputEventHandler {
        /** Movement (in pixels) before a press becomes a drag. */
        public static final float TOUCH_SLOP = 18f;
        public final DragGestureListener listener;
        public boolean down;
        public boolean dragging;
        public long downPosition;
        public long lastPosition;

        public HandleDragGesture(DragGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
            return scope.runGesture(new Parser() {
                @Override
                public Object invoke(Object event) {
                    onEvent((PointerEventBatch) event);
                    return Unit.INSTANCE;
                }
            }, continuation);
        }

        public void onEvent(PointerEventBatch batch) {
            if (batch.changes.isEmpty()) return;
            PointerChange change = (PointerChange) batch.changes.get(0);
            boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
            long position = change.position;
            if (!this.down) {
                if (change.pressed && !change.previousPressed) {
                    this.down = true;
                    this.dragging = false;
                    this.downPosition = position;
                    this.lastPosition = position;
                    this.listener.onDown();
                    change.consume();
                }
                return;
            }
            if (cancelled) {
                this.down = false;
                if (this.dragging) this.listener.onCancel();
                this.dragging = false;
                return;
            }
            if (change.pressed) {
                if (!this.dragging && Offset.getDistance(Offset.minus(position, this.downPosition)) > TOUCH_SLOP) {
                    this.dragging = true;
                    this.listener.onStart(this.downPosition, DragEventSink.NONE);
                }
                if (this.dragging) {
                    long delta = Offset.minus(position, this.lastPosition);
                    this.lastPosition = position;
                    this.listener.onDrag(delta);
                    change.consume();
                }
                return;
            }
            // Released.
            this.down = false;
            if (this.dragging) this.listener.onStop();
            this.dragging = false;
            this.listener.onUp();
            change.consume();
        }
    }
}
