package unnamed;

/** The padding modifier given as PaddingValues. */
public final class InsetsPaddingElement extends ModifierNodeElement {
    public final PaddingValues paddingValues;

    public InsetsPaddingElement(PaddingValues paddingValues) {
        this.paddingValues = paddingValues;
    }

    @Override
    public ModifierNode create() {
        PaddingModifierNode node = new PaddingModifierNode();
        node.paddingValues = paddingValues;
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        ((PaddingModifierNode) node).paddingValues = paddingValues;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsPaddingElement && java.util.Objects.equals(((InsetsPaddingElement) other).paddingValues, paddingValues);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(paddingValues);
    }
}
