/*
 * Collects the delegate flow through a SafeCollectorWrapper built from this flow, the downstream
 * collector and a fresh holder preset to AppUtils.nullMarker, passing the suspension sentinel
 * through and returning Unit otherwise.
 */
package unnamed;

/** Collects the upstream flow through a wrapping collector. */
public final class AbortableFlow implements Flow {

    public final Flow delegate;

    public AbortableFlow(Flow delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        HostnamePatternHolder marker = new HostnamePatternHolder();
        marker.value = AppUtils.nullMarker;
        SafeCollectorWrapper safeCollector = new SafeCollectorWrapper(this, marker, collector);
        Object result = delegate.collect(safeCollector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
