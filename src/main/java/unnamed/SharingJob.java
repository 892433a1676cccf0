package unnamed;

/**
 * The coroutine body that shares an upstream flow into a state flow (kind 8): every value the
 * upstream emits becomes the state's value, until the sharing coroutine is cancelled.
 */
public final class SharingJob implements BiActionHandler {
    public final SharingStart started;
    public final Flow upstream;
    public final StateFlowImpl state;
    public final Object initialValue;
    public final Continuation completion;
    public final int kind;

    public SharingJob(SharingStart started, Flow upstream, StateFlowImpl state, Object initialValue, Continuation completion, int kind) {
        this.started = started;
        this.upstream = upstream;
        this.state = state;
        this.initialValue = initialValue;
        this.completion = completion;
        this.kind = kind;
    }

    /** Runs in the sharing coroutine (receiver is its scope); continuation resumes when upstream ends. */
    @Override
    public Object invoke(Object receiver, Object continuation) {
        final StateFlowImpl state = this.state;
        return this.upstream.collect((value, step) -> state.emit(value, step), (Continuation) continuation);
    }
}
