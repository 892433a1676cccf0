/*
 * Continuation with two shared instances. ALREADY_COMPLETE throws IllegalStateException when its
 * context is read or it is resumed, while ACTIVE reports an empty context and drops every resume
 * value.
 */
package unnamed;

public final class ResultContinuation implements Continuation {

    public static final ResultContinuation ALREADY_COMPLETE;
    public static final ResultContinuation ACTIVE;
    public final int kind;

    static {
        ALREADY_COMPLETE = new ResultContinuation(0);
        ACTIVE = new ResultContinuation(1);
    }

    public ResultContinuation(int i) {
        this.kind = i;
    }

    private final void discard(Object obj) {
    }

    @Override
    public final CoroutineContext getContext() {
        switch(this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyRunContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        switch(this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Only the complete instance has its own text; ACTIVE falls back to Object's
        // class-name-and-hash form.
        switch(this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
