package unnamed;

/**
 * Base of the compiled suspend lambdas (Kotlin's SuspendLambda): a suspend frame that also knows
 * the number of parameters of the function it implements; create binds a fresh copy to its
 * receiver and completion, and invokeSuspend runs its state machine.
 */
public abstract class TaggedNode extends BaseContinuation {
    /** The number of parameters of the lambda, counting the continuation. */
    public final int arity;

    public TaggedNode(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public TaggedNode(int arity) {
        this(arity, null);
    }

    /** Binds a fresh copy to completion and value; lambdas override create or o (the same). */
    @Override
    public Continuation create(Continuation completion, Object value) {
        return o(completion, value);
    }

    /** Same as {@link #create}, under the name some lambdas override. */
    public Continuation o(Continuation completion, Object value) {
        return super.create(completion, value);
    }

    /** Runs the state machine; lambdas override invokeSuspend or q (the same). */
    @Override
    public Object invokeSuspend(Object result) {
        return q(result);
    }

    /** Same as {@link #invokeSuspend}, under the name some lambdas override. */
    public Object q(Object result) {
        throw new IllegalStateException("suspend lambda " + getClass().getName() + " has no body");
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // A lambda not yet bound to a completion is a function value; show it as one.
        return getCompletionOrNull() == null ? "(suspend lambda) " + getClass().getName() : super.toString();
    }

    private Continuation getCompletionOrNull() {
        return this.completion;
    }
}
