package unnamed;

/**
 * A tri-state toggleable with its own interaction source and no action of its own (the state is
 * changed elsewhere): its node reports the toggle state to accessibility and autofill.
 */
public final class StateToggleElement extends ModifierNodeElement {
    public final SwitchState state;
    public final EventChannel interactionSource;
    public final Role role;
    public final boolean enabled;
    public final boolean useLocalIndication;

    public StateToggleElement(SwitchState state, EventChannel interactionSource, Role role, boolean enabled, boolean useLocalIndication) {
        this.state = state;
        this.interactionSource = interactionSource;
        this.role = role;
        this.enabled = enabled;
        this.useLocalIndication = useLocalIndication;
    }

    @Override
    public ModifierNode create() {
        CheckableNode node = new CheckableNode(this.interactionSource, null, this.useLocalIndication, this.enabled, null, this.role, null);
        node.toggleState = this.state;
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        CheckableNode checkable = (CheckableNode) node;
        if (checkable.toggleState != this.state) {
            checkable.toggleState = this.state;
            if (checkable.isAttached()) {
                UiComposeUtils.invalidateNode(checkable);
            }
        }
        checkable.configure(this.interactionSource, null, this.useLocalIndication, this.enabled, null, this.role, null);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StateToggleElement)) return false;
        StateToggleElement that = (StateToggleElement) other;
        return that.state == this.state && that.interactionSource == this.interactionSource
                && java.util.Objects.equals(that.role, this.role) && that.enabled == this.enabled
                && that.useLocalIndication == this.useLocalIndication;
    }

    @Override
    public int hashCode() {
        int result = this.state.hashCode();
        result = 31 * result + System.identityHashCode(this.interactionSource);
        result = 31 * result + java.util.Objects.hashCode(this.role);
        result = 31 * result + Boolean.hashCode(this.enabled);
        return 31 * result + Boolean.hashCode(this.useLocalIndication);
    }
}
