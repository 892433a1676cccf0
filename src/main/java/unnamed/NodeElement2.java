/*
 * Builds a FillNode from a Parser and refreshes an existing one when the parser changes. create()
 * makes a new DrawScope with kind EMPTY_PARAMS for each node, while update() only swaps the source
 * and calls onUpdate().
 */
package unnamed;

final class NodeElement2 extends ModifierNodeElement {
    public final Parser value;

    public NodeElement2(Parser parser) {
        this.value = parser;
    }

    @Override public ModifierNode create() {
        DrawScope drawScope = new DrawScope();
        drawScope.kind = DrawCacheScope.EMPTY_PARAMS;
        return new FillNode(drawScope, value);
    }

    @Override public void update(ModifierNode modifierNode) {
        FillNode fillNode = (FillNode) modifierNode;
        fillNode.source = value;
        fillNode.onUpdate();
    }

    /**
     * Elements match only when both hold the same Parser instance. Reference equality here stays
     * consistent with hashCode, because equal references give equal hash codes.
     */
    @Override public boolean equals(Object other) {
        return this == other
                || other instanceof NodeElement2 && value == ((NodeElement2) other).value;
    }

    @Override public int hashCode() {
        return value.hashCode();
    }
}
