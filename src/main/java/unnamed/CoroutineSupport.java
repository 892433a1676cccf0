package unnamed;

/**
 * Starting coroutines from suspend blocks (Kotlin's createCoroutineUnintercepted and intercepted),
 * and the automation panel's first hint line.
 */
public final class CoroutineSupport {
    /** The automation status hint shown before the automation reports anything. */
    public static final String INITIAL_STATE = "自动化尚未运行";

    private CoroutineSupport() {
    }

    /**
     * A not yet started coroutine that runs block with receiver and reports to completion: a suspend
     * lambda makes a fresh copy of itself, any other block is wrapped in a frame that calls it.
     */
    public static Continuation createContinuation(Object receiver, Continuation completion, BiActionHandler block) {
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(completion, receiver);
        }
        return new BlockFrame(completion, receiver, block);
    }

    /**
     * Runs block with receiver right here as coroutine's body (kotlinx's startUndispatchedOrReturn):
     * returns its result when the coroutine completes at once (rethrowing its failure), else
     * COROUTINE_SUSPENDED, and the coroutine then finishes on its own.
     */
    public static Object startUndispatched(AbstractJob.CoroutineBody coroutine, Object receiver, BiActionHandler block) {
        Object outcome;
        try {
            outcome = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            outcome = new CompletedExceptionally(e, false);
        }
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        Object state = coroutine.makeCompletingOnce(outcome);
        if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        state = JobStates.unboxState(state);
        if (state instanceof CompletedExceptionally) {
            throw CoroutineSupport.<RuntimeException>sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The continuation as its context's interceptor wraps it, or itself when there is none. */
    public static Continuation intercepted(Continuation continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    /**
     * Suspends until the caller is cancelled and never returns normally (kotlinx's
     * awaitCancellation); its frame is a SuspendingContinuation2, resumed only with the failure.
     */
    public static Object awaitCancellation(Continuation continuation) {
        SuspendingContinuation2 frame;
        if (continuation instanceof SuspendingContinuation2 && (((SuspendingContinuation2) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation2) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation2(continuation);
        }
        StringUtils.unwrapOrThrow(frame.result);
        if (frame.label == 0) {
            frame.label = 1;
            Object outcome = new ResumeHandler(intercepted(frame), 1).getResult();
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
        }
        throw new IllegalStateException("awaitCancellation was resumed without a cancellation");
    }

    /** continuation as a frame: itself, or a frame that hands its outcome on to it unchanged. */
    public static BaseContinuation asFrame(Continuation continuation) {
        if (continuation instanceof BaseContinuation) {
            return (BaseContinuation) continuation;
        }
        return new ResultCoroutine(continuation);
    }

    /** Frame around a plain block: the first resume calls it, the second returns what it resumed with. */
    static final class BlockFrame extends BaseContinuation {
        private final Object receiver;
        private final BiActionHandler block;
        private int label;

        BlockFrame(Continuation completion, Object receiver, BiActionHandler block) {
            super(completion);
            this.receiver = receiver;
            this.block = block;
        }

        @Override
        public Object invokeSuspend(Object result) {
            switch (label) {
                case 0:
                    label = 1;
                    ComposeHelpers.unwrapOrThrow(result);
                    return block.invoke(receiver, this);
                case 1:
                    label = 2;
                    ComposeHelpers.unwrapOrThrow(result);
                    return result;
                default:
                    throw new IllegalStateException("This coroutine had already completed");
            }
        }
    }
}
