package unnamed;

/**
 * A clickable without an interaction source of its own: it makes one per node so that the
 * indication can show its presses.
 */
public final class ClickableWithIndication extends ModifierNodeElement {
    public final Object indication;
    public final boolean enabled;
    public final Callback0 onClick;

    public ClickableWithIndication(Object indication, boolean enabled, Callback0 onClick) {
        this.indication = indication;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public ModifierNode create() {
        IndicationNodeFactory factory = indication instanceof IndicationNodeFactory ? (IndicationNodeFactory) indication : ColorIndication.DEFAULT;
        PressableNode node = new PressableNode(new EventChannel(), factory, enabled);
        node.onClick = onClick;
        return node;
    }

    @Override
    public void update(ModifierNode modifierNode) {
        PressableNode node = (PressableNode) modifierNode;
        if (node.enabled && !enabled) {
            node.resetState();
        }
        node.enabled = enabled;
        node.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClickableWithIndication && ((ClickableWithIndication) other).enabled == enabled
                && java.util.Objects.equals(((ClickableWithIndication) other).indication, indication)
                && ((ClickableWithIndication) other).onClick == onClick;
    }

    @Override
    public int hashCode() {
        return (java.util.Objects.hashCode(indication) * 31 + (enabled ? 1 : 0)) * 31 + System.identityHashCode(onClick);
    }
}
