package unnamed;

/**
 * The collector a flow's body emits into (kotlinx's SafeCollector): it passes each value to
 * collector, after checking that the emission comes from the coroutine that collects (context is
 * the collecting coroutine's context) and that this coroutine is still active.
 */
public final class FlowContextCheck implements FlowCollector {
    public final FlowCollector collector;
    /** The context of the collecting coroutine. */
    public final CoroutineContext context;
    /** The number of elements of context. */
    public final int contextSize;
    private CoroutineContext lastEmissionContext;

    public FlowContextCheck(FlowCollector collector, CoroutineContext context) {
        this.collector = collector;
        this.context = context;
        this.contextSize = (Integer) context.fold(new FunctionDispatcher(24), 0);
    }

    @Override
    public Object transform(Object value, Continuation continuation) {
        CoroutineContext current = continuation.getContext();
        Job job = (Job) current.get(AdjustmentMode.JOB_KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        if (current != this.lastEmissionContext) {
            checkContext(current);
            this.lastEmissionContext = current;
        }
        return this.collector.transform(value, continuation);
    }

    /** Fails when current is not the collecting coroutine's context (or a child job of it). */
    private void checkContext(CoroutineContext current) {
        int result = (Integer) current.fold(new DispatchLambda2(26, this), 0);
        if (result != this.contextSize) {
            throw new IllegalStateException("Flow invariant is violated:\n\t\tFlow was collected in " + this.context
                    + ",\n\t\tbut emission happened in " + current
                    + ".\n\t\tPlease refer to 'flow' documentation or use 'flowOn' instead");
        }
    }
}
