package unnamed;

/**
 * Modifier element. The key and shape are compared by identity, the style by equality.
 */
final class ShapeElement extends ModifierNodeElement {
    @Override
    public final ModifierNode createNode() {
        Orientation orientation = this.shape;
        boolean on = this.clip;
        Action onclick = this.key;
        ProviderHolder lazyAction = this.style;
        return new LayoutModel(onclick, lazyAction, orientation, on);
    }

    @Override
    public final void updateNode(ModifierNode node) {
        LayoutModel layoutModel = (LayoutModel) node;
        layoutModel.key = key;
        layoutModel.style = style;
        Orientation value = layoutModel.shape;
        Orientation shape = this.shape;
        if (value != shape) {
            layoutModel.shape = shape;
            UiComposeUtils.invalidateNode(layoutModel);
        }
        boolean curOnClick = layoutModel.clip;
        boolean lazyAction2 = this.clip;
        if (curOnClick == lazyAction2) {
        } else {
            layoutModel.clip = lazyAction2;
            layoutModel.onClipChanged();
            UiComposeUtils.invalidateNode(layoutModel);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShapeElement) {
                ShapeElement shapeBlock = (ShapeElement) obj;
                boolean same = false;
                if (key == shapeBlock.key) {
                    if (ObjectUtils.areEqual(style, shapeBlock.style) && shape == shapeBlock.shape) {
                        if (clip == shapeBlock.clip) {
                            same = true;
                        }
                    }
                    return same;
                }
                return same;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The key and style must be non-null. Identity equality on the key stays consistent with
        // its hashCode.
        int result = key.hashCode() * 31;
        result = (style.hashCode() + result) * 31;
        result = Format.combineHash((shape.hashCode() + result) * 31, 31, clip);

        // A constant term: Boolean.hashCode(false) is 1237.
        return Boolean.hashCode(false) + result;
    }

    public ShapeElement(Action onclick, ProviderHolder lazyAction, Orientation orientation, boolean clip) {
        this.key = onclick;
        this.style = lazyAction;
        this.shape = orientation;
        this.clip = clip;
    }

    public final Action key;
    public final ProviderHolder style;
    public final Orientation shape;
    public final boolean clip;
}
