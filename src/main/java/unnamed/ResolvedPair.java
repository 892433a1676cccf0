package unnamed;

/**
 * Immutable pairing of a walker with a density; neither field is ever reassigned.
 */
public final class ResolvedPair {
    public final NodeChainWalker first;
    public final Density2 second;

    public ResolvedPair(NodeChainWalker nodeChainWalker, Density2 density) {
        this.first = nodeChainWalker;
        this.second = density;
    }
}
