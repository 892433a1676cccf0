package unnamed;

/**
 * A tri-state toggleable (a checkbox or switch without its own interaction source): a clickable
 * in role that runs onToggle, whose node reports the toggle state to accessibility and autofill.
 */
public final class SwitchToggleElement extends ModifierNodeElement {
    public final SwitchState state;
    public final boolean enabled;
    public final Role role;
    public final Action onToggle;

    public SwitchToggleElement(SwitchState state, boolean enabled, Role role, Action onToggle) {
        this.state = state;
        this.enabled = enabled;
        this.role = role;
        this.onToggle = onToggle;
    }

    @Override
    public ModifierNode create() {
        CheckableNode node = new CheckableNode(null, null, false, this.enabled, null, this.role, this.onToggle);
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
        checkable.configure(null, null, false, this.enabled, null, this.role, this.onToggle);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SwitchToggleElement)) return false;
        SwitchToggleElement that = (SwitchToggleElement) other;
        return that.state == this.state && that.enabled == this.enabled
                && java.util.Objects.equals(that.role, this.role) && that.onToggle == this.onToggle;
    }

    @Override
    public int hashCode() {
        int result = this.state.hashCode();
        result = 31 * result + Boolean.hashCode(this.enabled);
        result = 31 * result + java.util.Objects.hashCode(this.role);
        return 31 * result + System.identityHashCode(this.onToggle);
    }
}
