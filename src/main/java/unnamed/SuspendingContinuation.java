/*
 * Continuation frame for FloatAnimator.animateToZero. It keeps the suspended call's saved action,
 * converter, progress and state label, and on resume stores the result and calls animateToZero
 * again with itself as the continuation.
 */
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

    public SuspendingContinuation(FloatAnimator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // The saved state under the names FloatAnimator.animateToZero uses: label is resultState,
    // savedStep the action, savedBlock the converter and scale the progress.
    public int getLabel() {
        return resultState;
    }

    public void setLabel(int label) {
        this.resultState = label;
    }

    public Action getSavedStep() {
        return action;
    }

    public void setSavedStep(Action step) {
        this.action = step;
    }

    public BaseConverter getSavedBlock() {
        return converter;
    }

    public void setSavedBlock(BaseConverter block) {
        this.converter = block;
    }

    public float getScale() {
        return progress;
    }

    public void setScale(float scale) {
        this.progress = scale;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the label, following the coroutine state-machine convention that
        // marks a frame as resumed; label 1 becomes 0x80000001.
        this.resultState |= Integer.MIN_VALUE;
        // The first two arguments are null; the frame passed as the third argument carries the
        // saved state.
        return owner.animateToZero(null, null, this);
    }
}
