package unnamed;

/** The element of Modifier.layoutId: tags a layout child with an id its parent layout can read. */
public final class LayoutIdElement extends ModifierNodeElement {
    public final Object layoutId;

    public LayoutIdElement(Object layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ModifierNode create() {
        LayoutIdNode node = new LayoutIdNode();
        node.setLayoutId(layoutId);
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        ((LayoutIdNode) node).setLayoutId(layoutId);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutIdElement && java.util.Objects.equals(layoutId, ((LayoutIdElement) other).layoutId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(layoutId);
    }
}
