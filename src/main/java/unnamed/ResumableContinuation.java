/*
 * Continuation frame for a runner. On resumption it stores the delivered result, marks label, and
 * re-enters runner.run with a null first argument and itself, returning whatever run returns.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public Parser parser;
    public int label;
    public Object result;
    public final ContinuationRunner runner;

    public ResumableContinuation(ContinuationRunner runner, Continuation continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.runner.run(null, this);
    }
}
