package unnamed;

/**
 * The node of a clickable that has a role and a click action (toggles, checkable options): a
 * pressable node, so taps reach it, that reports its role and lets subclasses add semantics.
 */
public abstract class ClickableNodeBase extends PressableNode {
    /** True when the indication comes from the composition rather than the given factory. */
    public boolean useLocalIndication;
    public Role role;

    public ClickableNodeBase(EventChannel interactionSource, IndicationNodeFactory indication, boolean useLocalIndication,
            boolean enabled, String onClickLabel, Role role, Action onClick) {
        super(interactionSource, indication, enabled);
        this.useLocalIndication = useLocalIndication;
        this.label = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    /** Takes the element's new values: a changed source or indication drops the press and session. */
    public void configure(EventChannel interactionSource, IndicationNodeFactory indication, boolean useLocalIndication,
            boolean enabled, String onClickLabel, Role role, Action onClick) {
        if (this.interactionSource != interactionSource && interactionSource != null) {
            resetState();
            this.interactionSource = interactionSource;
            this.pendingSource = interactionSource;
        }
        if (this.indicationNodeFactory != indication) {
            stopSession(pressSession);
            pressSession = null;
            this.indicationNodeFactory = indication;
        }
        if (this.enabled && !enabled) {
            resetState();
        }
        boolean changed = this.enabled != enabled || !java.util.Objects.equals(this.label, onClickLabel)
                || !java.util.Objects.equals(this.role, role);
        this.useLocalIndication = useLocalIndication;
        this.enabled = enabled;
        this.label = onClickLabel;
        this.role = role;
        this.onClick = onClick;
        if (changed && isAttached()) {
            UiComposeUtils.invalidateNode(this);
        }
    }

    @Override
    public void bindProperties(ResultCallback receiver) {
        super.bindProperties(receiver);
        if (role != null) {
            receiver.onResult(new AccessibilityKey("Role"), role.toString());
        }
        applySemantics(receiver);
        populateAutofill(receiver);
    }

    /** Adds the subclass's own semantics properties (e.g. its checked flag). */
    public void applySemantics(ResultCallback receiver) {
    }

    /** Adds the subclass's autofill properties (toggle state, value and fill action). */
    public void populateAutofill(ResultCallback receiver) {
    }
}
