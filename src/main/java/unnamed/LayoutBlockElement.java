package unnamed;

/**
 * The element of Modifier.layout: its node (a LayoutModifierImpl) measures and places the wrapped
 * content by running measureBlock(measureScope, measurable, constraints).
 */
public final class LayoutBlockElement extends ModifierNodeElement {
    public final ComposableLambda3 measureBlock;

    public LayoutBlockElement(ComposableLambda3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    @Override
    public ModifierNode create() {
        LayoutModifierImpl node = new LayoutModifierImpl();
        node.measureBlock = measureBlock;
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        ((LayoutModifierImpl) node).measureBlock = measureBlock;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutBlockElement && ((LayoutBlockElement) other).measureBlock.equals(measureBlock);
    }

    @Override
    public int hashCode() {
        return measureBlock.hashCode();
    }

    @Override
    public String toString() {
        return "LayoutElement(measure=" + measureBlock + ")";
    }
}
