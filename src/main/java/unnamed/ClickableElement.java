package unnamed;

/**
 * The clickable modifier: a pressable node that reports presses to the interaction source, shows
 * them with the indication and runs onClick on a tap while enabled.
 */
public final class ClickableElement extends ModifierNodeElement {
    public final EventChannel interactionSource;
    public final IndicationNodeFactory indication;
    public final boolean useLocalIndication;
    public final boolean enabled;
    public final String label;
    public final Object role;
    public final Callback0 onClick;

    public ClickableElement(Object interactionSource, Object indication, boolean useLocalIndication, boolean enabled, String label, Object role, Callback0 onClick) {
        this.interactionSource = interactionSource instanceof InteractionSource ? ((InteractionSource) interactionSource).channel
                : interactionSource instanceof EventChannel ? (EventChannel) interactionSource : null;
        this.indication = indication instanceof IndicationNodeFactory ? (IndicationNodeFactory) indication
                : useLocalIndication ? ColorIndication.DEFAULT : null;
        this.useLocalIndication = useLocalIndication;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public ModifierNode create() {
        PressableNode node = new PressableNode(interactionSource, indication, enabled);
        node.onClick = onClick;
        node.label = label;
        return node;
    }

    @Override
    public void update(ModifierNode modifierNode) {
        PressableNode node = (PressableNode) modifierNode;
        if (node.interactionSource != interactionSource && interactionSource != null) {
            node.resetState();
            node.interactionSource = interactionSource;
            node.pendingSource = interactionSource;
        }
        if (node.indicationNodeFactory != indication) {
            node.stopSession(node.pressSession);
            node.pressSession = null;
            node.indicationNodeFactory = indication;
        }
        if (node.enabled != enabled && !enabled) {
            node.resetState();
        }
        node.enabled = enabled;
        node.onClick = onClick;
        node.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClickableElement)) {
            return false;
        }
        ClickableElement e = (ClickableElement) other;
        return e.interactionSource == interactionSource && java.util.Objects.equals(e.indication, indication)
                && e.enabled == enabled && java.util.Objects.equals(e.label, label)
                && java.util.Objects.equals(e.role, role) && e.onClick == onClick;
    }

    @Override
    public int hashCode() {
        return ((System.identityHashCode(interactionSource) * 31 + java.util.Objects.hashCode(indication)) * 31
                + (enabled ? 1 : 0)) * 31 + System.identityHashCode(onClick);
    }
}
