/*
 * A modifier element that carries one Parser into a ModifierNodeImpl. create makes a new node
 * holding it, and update swaps it into an existing node.
 */
package unnamed;

final class ModifierElement extends ModifierNodeElement {
    public final Parser modifier;

    public ModifierElement(Parser modifier) {
        this.modifier = modifier;
    }

    @Override
    public final ModifierNode create() {
        ModifierNodeImpl node = new ModifierNodeImpl();
        node.modifier = this.modifier;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        ((ModifierNodeImpl) node).modifier = this.modifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierElement)) {
            return false;
        }
        // Compared by reference, so two elements match only when they hold the same Parser
        // instance, while hashCode uses the parser's own hashCode.
        return this.modifier == ((ModifierElement) obj).modifier;
    }

    @Override
    public final int hashCode() {
        return this.modifier.hashCode();
    }
}
