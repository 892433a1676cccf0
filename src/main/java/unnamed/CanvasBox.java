package unnamed;

/** The canvas composable: a childless layout whose modifier draws onDraw behind it. */
public final class CanvasBox {
    private CanvasBox() {
    }

    /** Emits a layout node with the modifier and onDraw drawn in its bounds. */
    public static void draw(Modifier modifier, DrawCallback onDraw, Composer composer, int changed) {
        LayoutPlacer.place(modifier.then(new DrawBehindElement(onDraw)), composer, 0);
    }

    /** The draw-behind modifier. */
    public static final class DrawBehindElement extends ModifierNodeElement {
        public final DrawCallback onDraw;

        public DrawBehindElement(DrawCallback onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public ModifierNode create() {
            return new DrawBehindNode(onDraw);
        }

        @Override
        public void update(ModifierNode node) {
            ((DrawBehindNode) node).onDraw = onDraw;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DrawBehindElement && ((DrawBehindElement) other).onDraw == onDraw;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(onDraw);
        }
    }

    /** Draws onDraw, then the content. */
    public static final class DrawBehindNode extends ModifierNode implements EventListener {
        public DrawCallback onDraw;

        public DrawBehindNode(DrawCallback onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public void onEvent(DrawContentDelegate scope) {
            onDraw.onDraw(scope);
            scope.drawContent();
        }
    }
}
