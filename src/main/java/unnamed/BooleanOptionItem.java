/*
 * Clickable node that adds a checked flag and publishes it as the CHECKED semantics property when
 * semantics are applied. Every constructor argument passes straight through to ClickableNodeBase.
 */
package unnamed;

public final class BooleanOptionItem extends ClickableNodeBase {
    public boolean checked;

    @Override
    public final void applySemantics(ResultCallback receiver) {
        boolean value = this.checked;
        PropertyRef[] properties = SemanticsPropertyTable.delegatedProperties;
        AccessibilityKey key = SemanticsKeys.CHECKED;
        PropertyRef property = SemanticsPropertyTable.delegatedProperties[23];
        // The flag is boxed because the receiver stores values as objects.
        Boolean boxedValue = value;
        receiver.set(key, boxedValue);
    }

    public BooleanOptionItem(EventChannel channel, IndicationNodeFactory indication, boolean enabled, boolean interactive, String label, Role role, Action action) {
        super(channel, indication, enabled, interactive, label, role, action);
    }
}
