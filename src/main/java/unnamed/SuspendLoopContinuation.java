/*
 * Continuation frame for LineOffsetCache.addDelta. It holds the value it was resumed with and a
 * label, and resuming calls addDelta again with 0.0f and this same frame.
 */
package unnamed;

public final class SuspendLoopContinuation extends BaseContinuation {
    public Object result;
    public int labelBits;
    public final LineOffsetCache source;

    public SuspendLoopContinuation(final LineOffsetCache source, final BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    public SuspendLoopContinuation(final LineOffsetCache source, final Continuation completion) {
        super(completion);
        this.source = source;
    }

    /** The resume label, labelBits under the name LineOffsetCache.addDelta reads. */
    public int getLabel() {
        return labelBits;
    }

    public void setLabel(int label) {
        this.labelBits = label;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit and leaves the lower 31 bits as they
        // were. For example, label 1 becomes 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return source.addDelta(0.0f, this);
    }
}
