package unnamed;

/**
 * Small callbacks of the UI runtime under one class, chosen by kind: 9 is the disposable effect of
 * a text context menu provider (target, a DispatcherHolder), which closes its menu when it leaves
 * the composition; 13 is the step of the drag-ended traversal (target, the ended drag's
 * LedgerStore): each attached drag target records the last event and forgets the drag; 18 is the
 * typeface loader's reference to itself (target). test runs the callback as a predicate, and
 * onEnabledChanged records the enabled state the callback is told about.
 */
public final class SuspendWrapper2 implements ConfigSource {
    public final int kind;
    public final Object target;
    /** The last enabled state reported through onEnabledChanged. */
    public boolean enabled = true;

    public SuspendWrapper2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 9: {
                final DispatcherHolder holder = (DispatcherHolder) target;
                return (DisposableResource) holder::cancel;
            }
            case 13:
                return visit(value);
            default:
                throw new IllegalStateException("SuspendWrapper2 kind " + kind + " takes no argument");
        }
    }

    /** One step of a node traversal; the result tells the traversal how to go on. */
    public TraversalResult visit(Object node) {
        if (kind != 13) {
            throw new IllegalStateException("SuspendWrapper2 kind " + kind + " is not a traversal");
        }
        DragTarget dragTarget = (DragTarget) node;
        if (!dragTarget.attached) {
            return TraversalResult.SkipSubtreeAndContinueTraversal;
        }
        dragTarget.lastEvent = target;
        dragTarget.suspendChain();
        return TraversalResult.ContinueTraversal;
    }

    /** The callback used as a predicate: its result for node, as a Boolean. */
    public Object test(Object node) {
        return Boolean.valueOf(Boolean.TRUE.equals(invoke(node)));
    }

    /** Records the enabled state the callback is told about. */
    public void onEnabledChanged(boolean enabled) {
        this.enabled = enabled;
    }
}
