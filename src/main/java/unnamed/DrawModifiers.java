package unnamed;

/**
 * The draw modifiers: drawWith draws a block over the content, drawBehind behind it, drawWithContent
 * gives the block the whole draw (it calls drawContent itself). The block is any function of the
 * draw scope.
 */
public final class DrawModifiers {
    private DrawModifiers() {
    }

    /** modifier followed by a node that draws the content and then block. */
    public static Modifier drawWith(Modifier modifier, Object block) {
        return modifier.then(new DrawElement(block, false));
    }

    /** modifier followed by a node that draws block and then the content. */
    public static Modifier drawBehind(Modifier modifier, Object block) {
        return drawWithContent(modifier, (DrawCallback) scope -> {
            if (block instanceof DrawCallback) {
                ((DrawCallback) block).onDraw(scope);
            } else {
                Composer.invokeLambda(block, scope);
            }
            scope.drawContent();
        });
    }

    /** modifier followed by a node whose block draws in place of the content. */
    public static Modifier drawWithContent(Modifier modifier, Object block) {
        return modifier.then(new DrawElement(block, true));
    }

    /** The element of a draw modifier. */
    public static final class DrawElement extends ModifierNodeElement {
        public final Object block;
        public final boolean withContent;

        public DrawElement(Object block, boolean withContent) {
            this.block = block;
            this.withContent = withContent;
        }

        @Override
        public ModifierNode create() {
            return new DrawNodeImpl(block, withContent);
        }

        @Override
        public void update(ModifierNode node) {
            ((DrawNodeImpl) node).block = block;
            ((DrawNodeImpl) node).withContent = withContent;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DrawElement && ((DrawElement) other).withContent == withContent
                    && java.util.Objects.equals(((DrawElement) other).block, block);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(block) * 31 + (withContent ? 1 : 0);
        }
    }

    /** The node of a draw modifier. */
    public static final class DrawNodeImpl extends ModifierNode implements DrawNode {
        public Object block;
        public boolean withContent;

        public DrawNodeImpl(Object block, boolean withContent) {
            this.block = block;
            this.withContent = withContent;
        }

        @Override
        public void onEvent(DrawContentDelegate scope) {
            if (!withContent) {
                scope.drawContent();
            }
            if (block instanceof DrawCallback) {
                ((DrawCallback) block).onDraw(scope);
            } else {
                Composer.invokeLambda(block, scope);
            }
        }
    }
}
