/*
 * Manages at most one subscription over snapshot writes. The constructor adds a write observer to
 * the global Snapshots.writeObservers under Snapshots.lock. createFilter hands the shared
 * FlowCallback to the single allowed Resolver. start commits pending and rotates the two ValueList
 * buffers under the children lock. attach, stop and handleEvent clear this state, and stop also
 * removes the StatusFetchTask listener.
 */
package unnamed;

public final class SingleSubscriptionFlowManager extends SourceTree {
    public final FlowCallback flow;
    public final StatusFetchTask stateFlow;
    public Object committed;
    public ValueList current;

    // 待提交的值，在 start() 中于锁内提交为 committed
    public Object pending;

    // 与 current 轮换使用的备用缓冲区
    public ValueList spare;

    // 当前唯一的订阅
    public Resolver subscription = null;

    @Override
    public final void attach(Resolver resolver) {
        pending = null;
        spare = null;
    }

    @Override
    public final void start() {
        // When there is no spare, current is cleared. When there is a spare and current is
        // missing, current is created first, so the swap always leaves a non-null spare for the
        // next round.
        synchronized (children) {
            committed = pending;

            if (spare == null) {
                current = null;
            } else {
                if (current == null) {
                    current = new ValueList();
                }

                // 与备用对象交换当前对象
                ValueList tmp = current;
                current = spare;
                spare = tmp;
            }
        }
    }

    @Override
    public final void stop() {
        // The listener is removed and pending and spare are cleared outside the lock. The fields
        // that describe reads are cleared inside the lock.
        stateFlow.removeListener();

        pending = null;
        spare = null;

        synchronized (children) {
            subscription = null;
            committed = null;
            current = null;
        }
    }

    @Override
    public final ConfigSource createFilter(Resolver resolver) {
        Resolver old = subscription;

        // Passing an equal resolver again is allowed and just stores it again. A different
        // resolver while one is held goes to Errors.throwIllegalState.
        if (old != null && !old.equals(resolver)) {
            Errors.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }

        subscription = resolver;

        return flow;
    }

    @Override
    public final void handleEvent(LazyHolder holder) {
        // After the subscription and staged values are dropped, start commits the now-null pending
        // and finds no spare, so committed and current also end up null.
        subscription = null;
        pending = null;
        spare = null;
        start();
    }

    /** What this manager holds, for error reports: its one subscription and the committed value. */
    @Override
    public final String describe() {
        synchronized (children) {
            return "SingleSubscriptionSnapshotFlowManager(subscription=" + subscription + ", committed=" + committed + ")";
        }
    }

    public SingleSubscriptionFlowManager() {
        super(2);
        flow = new FlowCallback(14, this);

        Matcher2 observer = new Matcher2(0, this);
        Snapshots.advance(Snapshots.noOp);

        // 将观察者加入全局写入观察者列表
        synchronized (Snapshots.lock) {
            Snapshots.writeObservers = Collections2.plus(Snapshots.writeObservers, observer);
        }

        stateFlow = new StatusFetchTask(observer);
    }
}
