/*
 * Modifier element for a StylusHoverIconNode whose icon always comes from
 * SharedHelpers.queueBuffer; its only varying input is a touch-bounds expansion, held in the field
 * named icon. When it updates a node, it replaces the node's t with the shared icon if
 * ObjectUtils.i finds them different, and calls N0 when u is set. The expansion is always stored
 * into s, whether or not t changed.
 */
package unnamed;

public final class StylusHoverIconElement extends ModifierNodeElement {
    public final PixelTouchBoundsExpansion icon;

    public StylusHoverIconElement(PixelTouchBoundsExpansion touchBoundsExpansion) {
        this.icon = touchBoundsExpansion;
    }

    @Override
    public final ModifierNode a() {
        return new StylusHoverIconNode(SharedHelpers.queueBuffer, this.icon);
    }

    @Override
    public final void b(ModifierNode node) {
        StylusHoverIconNode hoverNode = (StylusHoverIconNode) node;
        PointerIcon pointerIcon = SharedHelpers.queueBuffer;
        if (!ObjectUtils.i(hoverNode.t, pointerIcon)) {
            hoverNode.t = pointerIcon;
            if (hoverNode.u) {
                hoverNode.N0();
            }
        }
        hoverNode.s = this.icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two elements are equal when ObjectUtils.i matches their expansions.
        if (obj instanceof StylusHoverIconElement) {
            StylusHoverIconElement stylusHoverIconElement = (StylusHoverIconElement) obj;
            PointerIcon pointerIcon = SharedHelpers.queueBuffer;
            return pointerIcon.equals(pointerIcon) && ObjectUtils.i(this.icon, stylusHoverIconElement.icon);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is Format.b over a fixed seed plus the expansion's hash, or plus 0 when the
        // expansion is null.
        int hash = Format.b(1022 * 31, 31, false);
        PixelTouchBoundsExpansion touchBoundsExpansion = this.icon;
        return hash + (touchBoundsExpansion != null ? touchBoundsExpansion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StylusHoverIconModifierElement(icon=" + SharedHelpers.queueBuffer + ", overrideDescendants=false, touchBoundsExpansion=" + this.icon + ")";
    }
}
