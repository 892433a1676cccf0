package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The popup of a text field's cursor handle: a drop shape (a circle with its square corner turned
 * up to the cursor) centred under the position the provider gives, drawn while that position is known.
 */
public final class HandlePopups {
    /** Width and height of the handle, in dp. */
    public static final float HANDLE_SIZE = 25.0f;

    private HandlePopups() {
    }

    /**
     * Shows the cursor handle under provider's position (its top centre at the position); modifier
     * (pointer input, semantics) goes on the handle. minTouchSize 0 keeps the handle's own size.
     */
    public static void popup(OffsetProvider provider, Modifier modifier, long minTouchSize, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof CursorContent) || ((CursorContent) remembered).provider != provider
                || ((CursorContent) remembered).modifier != modifier) {
            remembered = new CursorContent(provider, modifier);
            composer.updateRememberedValue(remembered);
        }
        ComposableLambda content = MiniMaxSpeechUtils.rememberComposableBlock(-1653527038, (CursorContent) remembered, composer);
        MiniMaxSpeechUtils.handlePopup(provider, LayoutConstants.topCenter, content, composer, 0x180);
    }

    /** The popup's content: a handle-sized spacer that draws the cursor drop while the position is known. */
    public static final class CursorContent implements BaseConverter, BiActionHandler {
        public final OffsetProvider provider;
        public final Modifier modifier;

        public CursorContent(OffsetProvider provider, Modifier modifier) {
            this.provider = provider;
            this.modifier = modifier;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                OffsetProvider offsets = this.provider;
                Callback0 visible = () -> (offsets.provide() & 0x7fffffff7fffffffL) != Offset.Unspecified;
                LayoutSupport.spacer(composer, ModifierUtils.combine(SizeModifiers.size(modifier, HANDLE_SIZE, HANDLE_SIZE), new CursorDrawElement(visible)));
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    /** Draws the cursor drop: the selection-handle drop turned 45 degrees so its corner points up. */
    public static final class CursorDrawElement extends ModifierNodeElement {
        public final Callback0 visible;

        public CursorDrawElement(Callback0 visible) {
            this.visible = visible;
        }

        @Override
        public ModifierNode create() {
            return new Node(this.visible);
        }

        @Override
        public void update(ModifierNode node) {
            ((Node) node).visible = this.visible;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CursorDrawElement && ((CursorDrawElement) other).visible == this.visible;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.visible);
        }

        /** The draw node of the cursor handle. */
        public static final class Node extends ModifierNode implements EventListener {
            public Callback0 visible;
            public long color = Colors.HANDLE;

            public Node(Callback0 visible) {
                this.visible = visible;
            }

            @Override
            public void onEvent(DrawContentDelegate scope) {
                Canvas canvas = SelectableDelegate.canvasOf(scope);
                Object shown = this.visible == null ? Boolean.TRUE : this.visible.invoke();
                if (canvas != null && Boolean.TRUE.equals(shown)) {
                    float width = Offset.x(scope.getSize());
                    // The drop's side is width / sqrt(2) so that, turned by 45 degrees, it spans the width.
                    float side = width / 1.4142135f;
                    float radius = side / 2f;
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(ColorValue.toArgb(this.color));
                    int save = canvas.save();
                    canvas.translate(width / 2f, 0f);
                    canvas.rotate(45f);
                    canvas.drawRect(0f, 0f, radius, radius, paint);
                    canvas.drawCircle(radius, radius, radius, paint);
                    canvas.restoreToCount(save);
                }
                scope.drawContent();
            }
        }
    }
    /** The semantics of the cursor handle: a shown, middle-anchored cursor handle at position. */
    public static final class CursorSemantics implements Transform {
        public final long position;

        public CursorSemantics(long position) {
            this.position = position;
        }

        @Override
        public Object invoke(Object scope) {
            ((ResultCallback) scope).onResult(PositionUtils.SELECTION_KEY,
                    new SelectionHandleInfo(DragMode.Cursor, this.position, PointerButton.Middle, true));
            return Unit.INSTANCE;
        }
    }
}
