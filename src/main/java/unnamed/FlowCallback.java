package unnamed;

/**
 * The change filter a SingleSubscriptionFlowManager hands its subscription (kind 14): true for a
 * state written since the manager last committed its staged writes.
 */
public final class FlowCallback implements ConfigSource {
    public final int kind;
    public final SingleSubscriptionFlowManager manager;

    public FlowCallback(int kind, SingleSubscriptionFlowManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object invoke(Object state) {
        synchronized (manager.children) {
            ValueList current = manager.current;
            return current != null && current.contains(state);
        }
    }
}
