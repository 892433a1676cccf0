package unnamed;

/**
 * A coroutine scope remembered in a composition (Compose's rememberCoroutineScope): its
 * coroutines run in the composition's context under a job of their own, which is cancelled when
 * the scope leaves the composition (or the pass that remembered it is discarded).
 */
public final class CompositionScope implements TaskScope, ResourceLifecycle {
    public final ContextScope scope;

    public CompositionScope(CoroutineContext context) {
        // A job of its own, a child of the composition's job when there is one, so cancelling
        // this scope leaves the composition running.
        Job parent = (Job) context.get(ContextKeys.JOB);
        this.scope = new ContextScope(context.plus(new TerminalNode(parent)));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override
    public void load() {
    }

    @Override
    public void onStart() {
        MiniMaxSpeechUtils.cancelScope(this.scope, null);
    }

    @Override
    public void release() {
        MiniMaxSpeechUtils.cancelScope(this.scope, null);
    }
}
