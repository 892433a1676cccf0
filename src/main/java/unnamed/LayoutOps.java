package unnamed;

/** Modifiers that tie an editable text field to its host. */
public final class LayoutOps {
    private LayoutOps() {
    }

    /**
     * modifier followed by the node that ties a text field to the platform text input of its host
     * view: while the field is in the layout its input session may run; when it leaves, the
     * field's session ends and its selection toolbar is hidden.
     */
    public static Modifier textFieldContainer(Modifier modifier, TextInputServiceRef textInput, TextFieldState state, PlayerViewModel manager) {
        return modifier.then(new InputAdapterElement(textInput, state, manager));
    }

    /** The element of textFieldContainer. */
    public static final class InputAdapterElement extends ModifierNodeElement {
        public final TextInputServiceRef textInput;
        public final TextFieldState state;
        public final PlayerViewModel manager;

        public InputAdapterElement(TextInputServiceRef textInput, TextFieldState state, PlayerViewModel manager) {
            this.textInput = textInput;
            this.state = state;
            this.manager = manager;
        }

        @Override
        public ModifierNode create() {
            return new InputAdapterNode(this);
        }

        @Override
        public void update(ModifierNode node) {
            ((InputAdapterNode) node).element = this;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof InputAdapterElement)) return false;
            InputAdapterElement element = (InputAdapterElement) other;
            return element.textInput == this.textInput && element.state == this.state && element.manager == this.manager;
        }

        @Override
        public int hashCode() {
            return (System.identityHashCode(this.textInput) * 31 + System.identityHashCode(this.state)) * 31 + System.identityHashCode(this.manager);
        }
    }

    /** Ends the field's input session when it leaves the layout. */
    public static final class InputAdapterNode extends ModifierNode {
        public InputAdapterElement element;

        public InputAdapterNode(InputAdapterElement element) {
            this.element = element;
        }

        @Override
        public void onDetached() {
            InputAdapterElement element = this.element;
            if (element.state.session != null && element.state.session == element.textInput.session) {
                HookSupport.endInputSession(element.state);
            }
            element.manager.hideToolbar();
        }
    }
}
