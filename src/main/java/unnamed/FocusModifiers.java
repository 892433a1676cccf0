package unnamed;

/** Focus modifiers. */
public final class FocusModifiers {
    private FocusModifiers() {
    }

    /** modifier followed by a focus target that calls callback with each new focus state. */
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
            return new FocusNode(0, callback, 0);
        }

        @Override
        public void update(ModifierNode node) {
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
}
