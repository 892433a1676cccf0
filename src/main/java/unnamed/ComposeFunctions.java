package unnamed;

/** Modifier functions: background() fills the layout's bounds with a colour behind its content. */
public final class ComposeFunctions {
    private ComposeFunctions() {
    }

    /** The modifier followed by a background of the packed colour in the shape's bounds. */
    public static Modifier background(Modifier modifier, long color, Object shape) {
        return modifier.then(new BackgroundElement(color, shape));
    }

    /** The background modifier. */
    public static final class BackgroundElement extends ModifierNodeElement {
        public final long color;
        public final Object shape;

        public BackgroundElement(long color, Object shape) {
            this.color = color;
            this.shape = shape;
        }

        @Override
        public ModifierNode create() {
            return new BackgroundNode(color, shape);
        }

        @Override
        public void update(ModifierNode node) {
            ((BackgroundNode) node).color = color;
            ((BackgroundNode) node).shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BackgroundElement && ((BackgroundElement) other).color == color
                    && java.util.Objects.equals(((BackgroundElement) other).shape, shape);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(color) * 31 + java.util.Objects.hashCode(shape);
        }
    }

    /** Fills its bounds with the colour, then draws the content. */
    public static final class BackgroundNode extends ModifierNode implements EventListener {
        public long color;
        public Object shape;

        public BackgroundNode(long color, Object shape) {
            this.color = color;
            this.shape = shape;
        }

        @Override
        public void onEvent(DrawContentDelegate scope) {
            if (color != ColorValue.UNSPECIFIED) {
                scope.fillRect(color, 0L, 0L, 1f, null, 14);
            }
            scope.drawContent();
        }
    }
}
