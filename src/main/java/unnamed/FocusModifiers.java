package unnamed;

/** Focus modifiers. */
public final class FocusModifiers {
    private FocusModifiers() {
    }

    /**
     * modifier followed by a node that calls callback with each new focus state of the focus
     * target after it (the nearest one down the chain; it is no focus target itself).
     */
    public static Modifier onFocusChanged(Modifier modifier, Object callback) {
        return modifier.then(new FocusChangedElement(callback));
    }

    /** The element of onFocusChanged. */
    public static final class FocusChangedElement extends ModifierNodeElement {
        public final Object callback;

        public FocusChangedElement(Object callback) {
            this.callback = callback;
        }

        @Override
        public ModifierNode create() {
            return new FocusEventNode(callback);
        }

        @Override
        public void update(ModifierNode node) {
            ((FocusEventNode) node).callback = callback;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof FocusChangedElement && java.util.Objects.equals(((FocusChangedElement) other).callback, callback);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(callback);
        }
    }

    /** The node of onFocusChanged: told by the focus targets after it when their state changes. */
    public static final class FocusEventNode extends ModifierNode {
        public Object callback;

        public FocusEventNode(Object callback) {
            this.callback = callback;
        }
    }
}
