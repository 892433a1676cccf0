package unnamed;

/**
 * A modifier element that gives a whole element the background of a text style: the style's
 * background colour (its span style's, when specified) is drawn behind the content, over the
 * element's full size.
 */
public final class StyleElement extends ModifierNodeElement {
    public final TextStyle style;

    public StyleElement(TextStyle style) {
        this.style = style;
    }

    @Override
    public ModifierNode create() {
        return new DrawModifiers.DrawNodeImpl(block(), true);
    }

    @Override
    public void update(ModifierNode node) {
        ((DrawModifiers.DrawNodeImpl) node).block = block();
    }

    private DrawCallback block() {
        final long background = style.spanStyle != null ? style.spanStyle.background : ColorValue.UNSPECIFIED;
        return new DrawCallback() {
            @Override
            public void onDraw(DrawContentDelegate scope) {
                if (background != ColorValue.UNSPECIFIED) {
                    DrawOps.drawRect(scope.canvasScope, background, 0L, 0L, 1.0f, 2 | 4 | 8);
                }
                scope.drawContent();
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StyleElement && java.util.Objects.equals(((StyleElement) other).style, style);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(style);
    }
}
