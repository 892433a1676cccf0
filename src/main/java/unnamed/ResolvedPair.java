/*
 * Immutable pair of a node-chain walker and a density converter, both set once in the constructor.
 */
package unnamed;

public final class ResolvedPair {
    public final NodeChainWalker first;
    public final DensityConverter second;

    public ResolvedPair(NodeChainWalker nodeChainWalker, DensityConverter density) {
        this.first = nodeChainWalker;
        this.second = density;
    }
}
