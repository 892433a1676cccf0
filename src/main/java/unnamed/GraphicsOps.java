package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** Modifiers of an editable text field's input: preview key handling and the context menu. */
public final class GraphicsOps {
    private GraphicsOps() {
    }

    /**
     * modifier followed by a node that offers each key event (as a {@link KeyEventWrapper}) to
     * handler before the focused node sees it; true from handler consumes the event.
     */
    public static Modifier onEvent(Modifier modifier, Object handler) {
        return modifier.then(new PreviewKeyElement(handler));
    }

    /**
     * modifier followed by a pointer input that opens the context menu built by builder (a
     * {@link ContextMenuElement}) on the field's text toolbar when the secondary (right) mouse
     * button is pressed over it.
     */
    public static Modifier contextMenu(Modifier modifier, ContextMenuElement builder) {
        return PointerInputs.pointerInput(modifier, builder, new SecondaryClick(builder));
    }

    /** The element of onEvent: a {@link KeyHandlers} node whose preview handler is handler. */
    public static final class PreviewKeyElement extends ModifierNodeElement {
        public final Object handler;

        public PreviewKeyElement(Object handler) {
            this.handler = handler;
        }

        private Parser parser() {
            final Object h = this.handler;
            return h instanceof Parser ? (Parser) h : new Parser() {
                @Override
                public Object invoke(Object value) {
                    return Composer.invokeLambda(h, value);
                }
            };
        }

        @Override
        public ModifierNode create() {
            KeyHandlers node = new KeyHandlers();
            node.keyDownHandler = parser();
            return node;
        }

        @Override
        public void update(ModifierNode node) {
            ((KeyHandlers) node).keyDownHandler = parser();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PreviewKeyElement && java.util.Objects.equals(((PreviewKeyElement) other).handler, this.handler);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(this.handler);
        }
    }

    /** Opens the context menu on a secondary-button press. */
    static final class SecondaryClick implements PointerInputEventHandler {
        final ContextMenuElement builder;

        SecondaryClick(ContextMenuElement builder) {
            this.builder = builder;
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

        void onEvent(PointerEventBatch batch) {
            MotionEvent motion = batch.motionEvent;
            if (batch.changes.isEmpty() || motion == null) return;
            PointerChange change = (PointerChange) batch.changes.get(0);
            if (!change.pressed || change.previousPressed || (motion.getButtonState() & MotionEvent.BUTTON_SECONDARY) == 0) return;
            Object toolbar = this.builder.manager.textToolbar;
            if (!(toolbar instanceof ToolbarMenu)) return;
            ToolbarMenu menu = (ToolbarMenu) toolbar;
            float x = motion.getX();
            float y = motion.getY();
            change.consume();
            ContextMenus.show(menu, menu.view.getContext(), true, new SelectedRange(x, y, x, y), null, this.builder.manager, this.builder);
        }
    }
}
