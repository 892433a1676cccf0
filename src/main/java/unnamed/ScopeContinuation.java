/*
 * Continuation frame that stores the resumed value, sets the top bit of flags and hands itself,
 * together with its owner, to ScopeOwner.resumeScope.
 */
package unnamed;

public final class ScopeContinuation extends BaseContinuation {
    public final ScopeOwner owner;
    public int flags;
    public Object result;

    public ScopeContinuation(ScopeOwner owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return ScopeOwner.resumeScope(this.owner, this);
    }
}
