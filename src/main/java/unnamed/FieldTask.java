package unnamed;

/**
 * The frame loop of a transition, launched in the composition's scope: on every frame, unless the
 * transition is being seeked by hand, it advances the running change to the frame's play time.
 * It runs until its job is cancelled.
 */
public final class FieldTask implements BiActionHandler {
    public final FieldState state;
    public final Object continuation;

    public FieldTask(FieldState state, Object continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    private final Parser frameBlock = new Parser() {
        @Override
        public Object invoke(Object frameTime) {
            return onFrame(frameTime);
        }
    };

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineContext context = ((Continuation) continuation).getContext();
        Continuation loop = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof FailureWrapper) {
                    ((Continuation) continuation).resumeWith(result);
                    return;
                }
                Job job = context != null ? (Job) context.get(AdjustmentMode.JOB_KEY) : null;
                if (job != null && !job.isActive()) {
                    ((Continuation) continuation).resumeWith(new FailureWrapper(job.getCancellationException()));
                    return;
                }
                FrameClocks.of(context).withFrame(frameBlock, this);
            }
        };
        FrameClocks.of(context).withFrame(frameBlock, loop);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Advances the running change to the play time of this frame. */
    private Object onFrame(Object frameTime) {
        long frameTimeNanos = (Long) frameTime;
        if (!state.isSeeking() && state.isRunning()) {
            if (state.startTime.getLong() == Long.MIN_VALUE) state.startTime.setLong(frameTimeNanos);
            long playTime = frameTimeNanos - state.startTime.getLong();
            state.playTime.setLong(playTime);
            state.onFrame(playTime, false);
        }
        return Unit.a;
    }
}
