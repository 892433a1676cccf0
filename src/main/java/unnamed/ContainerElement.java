/*
 * Modifier element that creates and updates a BooleanOptionItem node from five inputs: a selected
 * flag, an optional EventChannel, an enabled flag, a Role and an Action. a() builds a new node,
 * b() brings an existing node in line with this element, and equals and hashCode cover the same
 * five fields.
 */
package unnamed;

final class ContainerElement extends ModifierNodeElement
{
    public final boolean selected;
    public final EventChannel shape;
    public final boolean enabled;
    public final Role interaction;
    public final Action color;

    @Override
    public final ModifierNode a() {
        final BooleanOptionItem booleanOptionItem = new BooleanOptionItem(this.shape, null, false, this.enabled, null, this.interaction, this.color);
        // checked is not a constructor argument, so it is set after construction; b() keeps it in
        // sync the same way.
        booleanOptionItem.checked = this.selected;
        return booleanOptionItem;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly. shape may be null on either side, interaction is compared
        // with equals, and color is compared by identity.
        if (o != null && ContainerElement.class == o.getClass()) {
            final ContainerElement containerElement = (ContainerElement)o;
            return this.selected == containerElement.selected && ObjectUtils.areEqual(this.shape, containerElement.shape) && this.enabled == containerElement.enabled && this.interaction.equals(containerElement.interaction) && this.color == containerElement.color;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final EventChannel shape = this.shape;
        // Folds selected, shape (0 when null), a constant false, enabled, interaction's field and
        // color's hash using multiplier 31.
        return CommonUtils.combineIntHash(this.interaction.a, Format.combineBoolean(Format.combineBoolean((Boolean.hashCode(this.selected) * 31 + ((shape != null) ? shape.hashCode() : 0)) * 961, 31, false), 31, this.enabled), 31) + this.color.hashCode();
    }

    @Override
    public final void b(final ModifierNode modifierNode) {
        final BooleanOptionItem booleanOptionItem = (BooleanOptionItem)modifierNode;
        // Only a change in checked invalidates the node. Every other field is passed to configure
        // on each update, whether it changed or not.
        if (booleanOptionItem.checked != this.selected) {
            booleanOptionItem.checked = this.selected;
            UiComposeUtils.invalidateNode(booleanOptionItem);
        }
        booleanOptionItem.configure(this.shape, null, false, this.enabled, null, this.interaction, this.color);
    }

    public ContainerElement(final boolean selected, final EventChannel shape, final boolean enabled, final Role interaction, final Action color) {
        this.selected = selected;
        this.shape = shape;
        this.enabled = enabled;
        this.interaction = interaction;
        this.color = color;
    }
}
