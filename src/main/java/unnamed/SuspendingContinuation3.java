/*
 * Continuation frame for SuspendBlock. On resume it records the result, marks the label and
 * re-enters owner.invoke with itself, so the owner can read label and result.
 */
package unnamed;

public final class SuspendingContinuation3 extends BaseContinuation {
    public int label;
    public Object result;
    public final SuspendBlock owner;
    public SuspendingContinuation3(SuspendBlock owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
