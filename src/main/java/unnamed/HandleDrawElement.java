package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Modifier element that draws a selection handle: a drop shape (a circle with one square corner
 * at the top, where the handle's tip touches the text), mirrored for a handle pointing left,
 * drawn while the visibility callback says so.
 */
public final class HandleDrawElement extends ModifierNodeElement {
    public final Callback0 visible;
    public final boolean flipped;

    public HandleDrawElement(Callback0 visible, boolean flipped) {
        this.visible = visible;
        this.flipped = flipped;
    }

    @Override
    public ModifierNode create() {
        return new Node(this.visible, this.flipped);
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).visible = this.visible;
        ((Node) node).flipped = this.flipped;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandleDrawElement && ((HandleDrawElement) other).visible == this.visible && ((HandleDrawElement) other).flipped == this.flipped;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.visible) * 31 + Boolean.hashCode(this.flipped);
    }

    /** The draw node of a handle. */
    public static final class Node extends ModifierNode implements EventListener {
        public Callback0 visible;
        public boolean flipped;
        public long color = Colors.HANDLE;

        public Node(Callback0 visible, boolean flipped) {
            this.visible = visible;
            this.flipped = flipped;
        }

        @Override
        public void onEvent(DrawContentDelegate scope) {
            Canvas canvas = SelectableDelegate.canvasOf(scope);
            Object shown = this.visible == null ? Boolean.TRUE : this.visible.invoke();
            if (canvas != null && Boolean.TRUE.equals(shown)) {
                long size = scope.getSize();
                float width = Offset.x(size);
                float radius = width / 2f;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ColorValue.toArgb(this.color));
                int save = canvas.save();
                if (this.flipped) canvas.scale(-1f, 1f, width / 2f, 0f);
                canvas.drawRect(0f, 0f, radius, radius, paint);
                canvas.drawCircle(radius, radius, radius, paint);
                canvas.restoreToCount(save);
            }
            scope.drawContent();
        }
    }
}
