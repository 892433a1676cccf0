package unnamed;

import java.util.Comparator;

/**
 * A comparator built on another, chosen by kind: 1 the reverse of the wrapped order (the download
 * sheet's quality choices, best first); 3 the wrapped order, then the layout node's placement
 * order; 4 the wrapped order, then the semantics id (to break ties); any other kind the wrapped
 * order itself (ids of selectables ordered by their registration).
 */
public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final Comparator base;

    public ComparatorWrapper(int kind, Comparator base) {
        this.kind = kind;
        this.base = base;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
                return base.compare(b, a);
            case 3: {
                int result = base.compare(a, b);
                if (result != 0) return result;
                Key first = ((NodeChainWalker) a).nodeCoordinator;
                Key second = ((NodeChainWalker) b).nodeCoordinator;
                return Integer.compare(first == null ? Integer.MAX_VALUE : first.placeOrder, second == null ? Integer.MAX_VALUE : second.placeOrder);
            }
            case 4: {
                int result = base.compare(a, b);
                return result != 0 ? result : Integer.compare(((NodeChainWalker) a).depth, ((NodeChainWalker) b).depth);
            }
            default:
                return base.compare(a, b);
        }
    }
}
