package unnamed;

/** Key-event and semantics modifiers. */
public final class InputModifiers {
    private InputModifiers() {
    }

    /** modifier followed by a node that passes key events (as KeyEventWrapper) to handler; true consumes. */
    public static Modifier onKeyEvent(Modifier modifier, Object handler) {
        return modifier.then(new KeyEventElement(handler));
    }

    /** modifier followed by a semantics node whose properties block sets. */
    public static Modifier semantics(Modifier modifier, Object block) {
        Transform transform = block instanceof Transform ? (Transform) block : value -> Composer.invokeLambda(block, value);
        return SemanticsModifiers.semantics(modifier, transform);
    }

    /** The element of onKeyEvent. */
    public static final class KeyEventElement extends ModifierNodeElement {
        public final Object handler;

        public KeyEventElement(Object handler) {
            this.handler = handler;
        }

        private Parser parser() {
            Object h = handler;
            return new Parser() {
                @Override
                public Object invoke(Object value) {
                    return Composer.invokeLambda(h, value);
                }
            };
        }

        @Override
        public ModifierNode create() {
            KeyHandlers node = new KeyHandlers();
            node.keyUpHandler = parser();
            return node;
        }

        @Override
        public void update(ModifierNode node) {
            ((KeyHandlers) node).keyUpHandler = parser();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof KeyEventElement && java.util.Objects.equals(((KeyEventElement) other).handler, handler);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(handler);
        }
    }
}
