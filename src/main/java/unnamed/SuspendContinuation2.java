/*
 * Continuation that, on resume, stores the result in input, sets the sign bit of stateFlags and
 * calls owner.invoke again, passing itself.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    public final SuspendBody owner;
    public SuspendBody savedOwner;
    public Object input;
    public int stateFlags;
    public Object savedState;

    public SuspendContinuation2(SuspendBody owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
