package unnamed;

/**
 * Subtree visitor of TargetChainNode.updateChain: stops at the first descendant target whose
 * bounds contain the drag event's position and leaves it in found.
 */
public final class ChainVisitor implements ConfigSource {
    public final HostnamePatternHolder found;
    public final TargetChainNode owner;
    public final StorageHelper event;

    public ChainVisitor(HostnamePatternHolder found, TargetChainNode owner, StorageHelper event) {
        this.found = found;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public Object invoke(Object node) {
        TargetChainNode target = (TargetChainNode) node;
        if (target != owner && NodeMatching.accepts(target, DialogHelper.keyOf(event))) {
            found.value = target;
            return TraversalResult.CancelTraversal;
        }
        return TraversalResult.ContinueTraversal;
    }
}
