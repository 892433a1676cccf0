package unnamed;

/**
 * A clickable node: its interaction source, indication, whether it is enabled and shown to
 * accessibility, its click label and role, and the click action. performClick runs the action
 * while enabled.
 */
public class ActionNode extends ModifierNode {
    public EventChannel interactionSource;
    public MeasurePolicy indication;
    public boolean enabled;
    public boolean visible;
    public String label;
    public Role role;
    public Action onClick;

    public ActionNode(EventChannel interactionSource, MeasurePolicy indication, boolean enabled, boolean visible,
            String label, Role role, Action onClick) {
        applyState(interactionSource, indication, enabled, visible, label, role, onClick);
    }

    /** Takes new values from the element. */
    public void applyState(EventChannel interactionSource, MeasurePolicy indication, boolean enabled, boolean visible,
            String label, Role role, Action onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    /** Runs the click action; false when disabled. */
    public boolean performClick() {
        if (!enabled || onClick == null) {
            return false;
        }
        onClick.invoke();
        return true;
    }
}
