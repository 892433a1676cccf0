package unnamed;

/**
 * The snapshot write observer of a SingleSubscriptionFlowManager (kind 0): while the manager has a
 * subscription, every state written (or every state of an applied change set) is staged in the
 * manager's spare set, which its next start() makes the current one.
 */
public final class Matcher2 implements Parser, BiActionHandler {
    public final int kind;
    public final SingleSubscriptionFlowManager manager;

    public Matcher2(int kind, SingleSubscriptionFlowManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    /** A single write of state. */
    @Override
    public Object invoke(Object state) {
        synchronized (manager.children) {
            if (manager.subscription != null) {
                if (manager.spare == null) {
                    manager.spare = new ValueList();
                }
                manager.spare.add(state);
            }
        }
        return Unit.INSTANCE;
    }

    /** An applied change set (the states it changed, and the snapshot). */
    @Override
    public Object invoke(Object changed, Object snapshot) {
        if (changed instanceof Iterable) {
            for (Object state : (Iterable) changed) {
                invoke(state);
            }
        }
        return Unit.INSTANCE;
    }
}
