/*
 * Size-constraint element holding minimum and maximum width and height plus enforceIncoming.
 * create copies the five values into a new SizeNode, and update copies them into an existing one.
 * Equality uses Dp.isSame on each bound, and hashCode combines the same five values.
 */
package unnamed;

final class ElementSizeModifier extends ModifierNodeElement {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncoming;

    /**
     * Mask constructor: bit 2 sets minHeight to NaN, bit 4 sets maxWidth and bit 8 sets maxHeight;
     * minWidth is always NaN and enforceIncoming always true. Example: mask 6 with 10, 20, 30
     * gives NaN, NaN, NaN, 30.
     */
    public ElementSizeModifier(float minHeight, float maxWidth, float maxHeight, int mask) {
        this(Float.NaN, (mask & 2) != 0 ? Float.NaN : minHeight, (mask & 4) != 0 ? Float.NaN : maxWidth, (mask & 8) != 0 ? Float.NaN : maxHeight, true);
    }

    @Override
    public final ModifierNode create() {
        SizeNode node = new SizeNode();
        node.minWidth = this.minWidth;
        node.minHeight = this.minHeight;
        node.maxWidth = this.maxWidth;
        node.maxHeight = this.maxHeight;
        node.enforceIncoming = this.enforceIncoming;
        return node;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        // Must copy the same fields as create, or a reused node keeps a stale value.
        SizeNode node = (SizeNode) modifierNode;
        node.minWidth = this.minWidth;
        node.minHeight = this.minHeight;
        node.maxWidth = this.maxWidth;
        node.maxHeight = this.maxHeight;
        node.enforceIncoming = this.enforceIncoming;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementSizeModifier)) {
            return false;
        }
        ElementSizeModifier elementSizeModifier = (ElementSizeModifier) obj;
        return Dp.isSame(this.minWidth, elementSizeModifier.minWidth) && Dp.isSame(this.minHeight, elementSizeModifier.minHeight) && Dp.isSame(this.maxWidth, elementSizeModifier.maxWidth) && Dp.isSame(this.maxHeight, elementSizeModifier.maxHeight) && this.enforceIncoming == elementSizeModifier.enforceIncoming;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The first field's hash is premultiplied by 31, the other bounds are folded in by
        // combineFloatHash, and the flag's hash is added last.
        int hash = Float.hashCode(this.minWidth);
        int hash1 = CommonUtils.combineFloatHash(this.minHeight, hash * 31, 31);
        int hash2 = CommonUtils.combineFloatHash(this.maxWidth, hash1, 31);
        int hash3 = CommonUtils.combineFloatHash(this.maxHeight, hash2, 31);
        return Boolean.hashCode(this.enforceIncoming) + hash3;
    }

    public ElementSizeModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncoming = enforceIncoming;
    }
}
