/*
 * Modifier element fixed to HookSupport.DEFAULT_ICON with overrideDescendants false. createNode
 * builds a PointerHoverIconModifier with that icon, and updateNode resets an existing node's icon
 * to it. equals, hashCode and toString depend on that fixed icon alone, so every instance is
 * interchangeable.
 */
package unnamed;

public final class PointerHoverIconElement extends ModifierNodeElement {
    @Override // unnamed.ModifierNodeElement
    public final ModifierNode createNode() {
        return new PointerHoverIconModifier(HookSupport.DEFAULT_ICON, null);
    }

    @Override // unnamed.ModifierNodeElement
    public final void updateNode(ModifierNode modifierNode) {
        PointerHoverIconModifier pointerHoverIconModifier = (PointerHoverIconModifier) modifierNode;
        PointerIcon pointerIcon2 = HookSupport.DEFAULT_ICON;
        // The node is touched only when its icon differs. It is told of the change only while
        // attached; a detached node just stores the icon.
        if (!ObjectUtils.areEqual(pointerHoverIconModifier.icon, pointerIcon2)) {
            pointerHoverIconModifier.icon = pointerIcon2;
            if (pointerHoverIconModifier.attached) {
                pointerHoverIconModifier.onIconChanged();
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PointerHoverIconElement) {
            PointerIcon pointerIcon = HookSupport.DEFAULT_ICON;
            // The icon is compared with itself, so any two PointerHoverIconElement instances are
            // equal.
            if (pointerIcon.equals(pointerIcon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A constant, so every instance hashes the same, which matches equals.
        return Boolean.hashCode(false) + 1008 * 31;
    }

    @Override
    public final String toString() {
        return "PointerHoverIconModifierElement(icon=" + HookSupport.DEFAULT_ICON + ", overrideDescendants=false)";
    }
}
