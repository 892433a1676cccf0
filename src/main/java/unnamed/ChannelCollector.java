/*
 * Coroutine body that starts a new run when resumed. It emits a fresh StartEvent to the channel,
 * stores that same event as the result, and sets loading to true, error to false and progress to
 * zero. invoke builds a new instance bound to the given continuation and runs it at once; the
 * scope and offset arguments are read but take no further part.
 */
package unnamed;

public final class ChannelCollector extends TaggedNode implements ComposableLambda3 {
    @Override
    public final Object invoke(Object scopeArg, Object offsetArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        long offset = ((Offset) offsetArg).packedValue;
        Continuation continuation = (Continuation) continuationArg;
        // A fresh instance per call gives each run its own continuation, so separate calls don't
        // share one.
        return ( new ChannelCollector(this.channel, this.resultState, this.isLoading, this.hasError, this.progress, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // ComposeHelpers.unwrapOrThrow sees the resume result before any channel or state is
        // touched.
        ComposeHelpers.unwrapOrThrow(result);
        StartEvent value = new StartEvent();
        // tryEmit does not suspend and its boolean result is ignored, so the state updates below
        // run even if the event was not accepted.
        this.channel.tryEmit(value);
        this.resultState.setValue(value);
        this.isLoading.setValue(Boolean.TRUE);
        this.hasError.setValue(Boolean.FALSE);
        this.progress.setFloatValue(0.0f);
        return Unit.INSTANCE;
    }

    public ChannelCollector(EventChannel channel, MutableState resultState, MutableState isLoading, MutableState hasError, MutableFloatHolder progress, Continuation continuation) {
        super(3, continuation);
        this.channel = channel;
        this.resultState = resultState;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.progress = progress;
    }

    public final EventChannel channel;
    public final MutableState resultState;
    public final MutableState isLoading;
    public final MutableState hasError;
    public final MutableFloatHolder progress;

}
