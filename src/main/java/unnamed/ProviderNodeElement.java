/*
 * Modifier element that creates a FocusNavigationNode for a ComposeView; updating an existing node
 * changes nothing.
 */
package unnamed;

public final class ProviderNodeElement extends ModifierNodeElement {
    public final ComposeView provider;

    public ProviderNodeElement(ComposeView provider) {
        this.provider = provider;
    }

    @Override
    public final ModifierNode a() {
        return new FocusNavigationNode(this.provider);
    }

    @Override
    public final void b(ModifierNode node) {
        FocusNavigationNode focusNavigationNode = (FocusNavigationNode) node;
    }

    /**
     * Equality is by identity while hashCode uses the view, so distinct elements for one view
     * share a hash code.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return this.provider.hashCode();
    }
}
