/*
 * Modifier element that carries a fraction and an enabled flag into a SizeModifierNode. create
 * builds a new node with both values, and update copies them onto an existing node. equals and
 * hashCode both cover the two fields.
 */
package unnamed;

public final class FloatFlagNodeElement extends ModifierNodeElement {
    public final float fraction;
    public final boolean enabled;

    @Override
    public final ModifierNode create() {
        SizeModifierNode modifierNode = new SizeModifierNode();
        modifierNode.sizeFraction = this.fraction;
        modifierNode.enabled = this.enabled;
        return modifierNode;
    }

    /**
     * The cast is unchecked, so this must only receive nodes created by this element type.
     */
    @Override
    public final void update(ModifierNode modifierNode) {
        SizeModifierNode sizeModifierNode = (SizeModifierNode)modifierNode;
        sizeModifierNode.sizeFraction = this.fraction;
        sizeModifierNode.enabled = this.enabled;
    }

    @Override
    public final boolean equals(Object object2) {
        if (this == object2) {
            return true;
        }
        object2 = object2 instanceof FloatFlagNodeElement ? (FloatFlagNodeElement)object2 : null;
        if (object2 == null) {
            return false;
        }
        if (this.fraction != ((FloatFlagNodeElement)object2).fraction) {
            return false;
        }
        return this.enabled == ((FloatFlagNodeElement)object2).enabled;
    }

    @Override
    public final int hashCode() {
        // Weights the fraction's hash by 31 and adds the flag's hash, matching the two fields
        // equals compares.
        return Boolean.hashCode(this.enabled) + Float.hashCode(this.fraction) * 31;
    }

    public FloatFlagNodeElement(float f, boolean bl) {
        this.fraction = f;
        this.enabled = bl;
    }
}
