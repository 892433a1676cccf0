/*
 * Modifier element that creates or updates a ScrollContentLayoutNode with this scroll position and
 * t set to true. Equality and hash depend only on source.
 */
package unnamed;

public final class NodeElement extends ModifierNodeElement {
    public final ScrollPosition source;

    public NodeElement(ScrollPosition source) {
        this.source = source;
    }

    @Override
    public final ModifierNode a() {
        ScrollContentLayoutNode node = new ScrollContentLayoutNode();
        node.s = this.source;
        node.t = true;
        return node;
    }

    @Override
    public final void b(ModifierNode modifierNode) {
        ScrollContentLayoutNode node = (ScrollContentLayoutNode) modifierNode;
        // Updates the existing node in place with the same two values a() would set, rather than
        // creating a new node.
        node.s = this.source;
        node.t = true;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other instanceof NodeElement) {
            ScrollPosition value = ((NodeElement) other).source;
            if (ObjectUtils.i(this.source, value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes source's hash with a constant true flag; 1231 is the hash code of Boolean.TRUE.
        return Format.b(this.source.hashCode() * 31, 31, false) + 1231;
    }
}
