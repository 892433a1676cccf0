package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public final FloatAnimator owner;
    public Action action;
    public BaseConverter converter;
    public float progress;
    public Object result;
    public int resultState;

    public SuspendingContinuation(FloatAnimator owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resultState to mark a resumption while keeping the lower bits.
        // animateToZero is then re-entered with this continuation.
        this.resultState |= Integer.MIN_VALUE;
        return owner.animateToZero(null, null, this);
    }
}
