package unnamed;

/**
 * The collector a distinct-until-changed flow hands its upstream: passes a value downstream only
 * when it differs from the previous one (the first value always passes). marker holds the last
 * value passed, starting at the null marker.
 */
public final class SafeCollectorWrapper implements FlowCollector {
    public final AbortableFlow flow;
    public final HostnamePatternHolder marker;
    public final FlowCollector downstream;

    public SafeCollectorWrapper(AbortableFlow flow, HostnamePatternHolder marker, FlowCollector downstream) {
        this.flow = flow;
        this.marker = marker;
        this.downstream = downstream;
    }

    @Override
    public Object transform(Object value, Continuation continuation) {
        return load(value, continuation);
    }

    /**
     * The emit step as a state machine: label 0 compares and passes the value on, label 1 resumes
     * after the downstream collector suspended.
     */
    public Object load(Object value, Continuation completion) {
        LoadContinuation frame;
        if (completion instanceof LoadContinuation && (((LoadContinuation) completion).labelState & Integer.MIN_VALUE) != 0) {
            frame = (LoadContinuation) completion;
            frame.labelState -= Integer.MIN_VALUE;
        } else {
            frame = new LoadContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.labelState) {
            case 0: {
                StringUtils.unwrapOrThrow(result);
                Object previous = this.marker.value;
                if (previous == AppUtils.nullMarker || !Equality.areEqual(previous, value)) {
                    this.marker.value = value;
                    frame.labelState = 1;
                    Object outcome = this.downstream.transform(value, frame);
                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return outcome;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                StringUtils.unwrapOrThrow(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
