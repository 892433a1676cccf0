/*
 * Continuation frame that, when resumed, saves the value in result, sets the top bit of flags and
 * calls owner.process with itself, returning whatever process returns.
 */
package unnamed;

public final class ResultContinuation2 extends BaseContinuation {
    public final OwnerHandler owner;
    public int flags;
    public Object result;
    public ResultHolder holder;

    public ResultContinuation2(OwnerHandler ownerHandler, BaseContinuation continuation) {
        super(continuation);
        this.owner = ownerHandler;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
