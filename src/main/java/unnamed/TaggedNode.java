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
