package unnamed;

/**
 * A time-based tween run one frame at a time on the frame clock of a coroutine's context: each
 * frame calls onProgress with the eased progress (a Float from 0 to 1, decelerating), the last
 * frame with exactly 1, and then resumes the coroutine with Unit. A cancelled job resumes it with
 * its cancellation instead.
 */
public final class FrameTween implements Continuation {
    public final Continuation completion;
    public final long durationNanos;
    public final Parser onProgress;
    long startNanos = Long.MIN_VALUE;
    boolean finished;

    private final Parser frameBlock = new Parser() {
        @Override
        public Object invoke(Object frameTime) {
            return onFrame((Long) frameTime);
        }
    };

    FrameTween(Continuation completion, long durationMillis, Parser onProgress) {
        this.completion = completion;
        this.durationNanos = Math.max(1L, durationMillis) * 1_000_000L;
        this.onProgress = onProgress;
    }

    /**
     * Runs the tween for the coroutine continuation: returns COROUTINE_SUSPENDED, and continuation
     * is resumed once the progress has reached 1.
     */
    public static Object run(long durationMillis, Parser onProgress, Continuation continuation) {
        FrameTween tween = new FrameTween(continuation, durationMillis, onProgress);
        FrameClocks.of(continuation.getContext()).withFrame(tween.frameBlock, tween);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Decelerating easing: 1 - (1 - t)^3. */
    public static float ease(float t) {
        float rest = 1.0F - t;
        return 1.0F - rest * rest * rest;
    }

    private Object onFrame(long frameTimeNanos) {
        if (startNanos == Long.MIN_VALUE) {
            startNanos = frameTimeNanos;
        }
        float t = Math.min(1.0F, (frameTimeNanos - startNanos) / (float) durationNanos);
        onProgress.invoke(t >= 1.0F ? 1.0F : ease(t));
        finished = t >= 1.0F;
        return Unit.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof FailureWrapper) {
            completion.resumeWith(result);
            return;
        }
        CoroutineContext context = getContext();
        Job job = context != null ? (Job) context.get(AdjustmentMode.JOB_KEY) : null;
        if (job != null && !job.isActive()) {
            completion.resumeWith(new FailureWrapper(job.getCancellationException()));
            return;
        }
        if (finished) {
            completion.resumeWith(Unit.INSTANCE);
            return;
        }
        FrameClocks.of(context).withFrame(frameBlock, this);
    }
}
