package unnamed;

/**
 * A modifier node that consumes modifier-local values: scope is the consumer callback that reads
 * them through this node. When a provider above it changes, dispose delivers the values again (the
 * scope is called with this node) and the node is invalidated.
 */
public class ScopeNode extends ModifierNode {
    /** The consumer that reads the modifier locals; called with this node. */
    public Parser scope;

    public ScopeNode(Parser scope) {
        this.scope = scope;
    }

    /** Re-delivers the modifier locals to the consumer after a provider changed. */
    public void dispose() {
        if (!isAttached()) {
            return;
        }
        Parser consumer = this.scope;
        if (consumer != null) {
            consumer.parse(this);
        }
        onInvalidated();
    }
}
