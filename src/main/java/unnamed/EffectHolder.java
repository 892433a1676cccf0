package unnamed;

/**
 * A launched effect: when it enters the composition it starts task in a coroutine scope built on
 * the composition's context; leaving the composition (or being abandoned) cancels that scope.
 */
public final class EffectHolder implements ResourceLifecycle {
    public final CoroutineContext context;
    public final BiActionHandler task;
    public ContextScope scope;

    public EffectHolder(CoroutineContext context, BiActionHandler task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public final void load() {
        if (scope != null) {
            MiniMaxSpeechUtils.cancelScope(scope, null);
        }
        scope = MiniMaxSpeechUtils.newScopeWrapper(context);
        HookSupport.launchCoroutine(scope, null, task, 3);
    }

    @Override
    public final void onStart() {
        cancel();
    }

    @Override
    public final void release() {
        cancel();
    }

    private void cancel() {
        ContextScope current = scope;
        if (current != null) {
            MiniMaxSpeechUtils.cancelScope(current, null);
            scope = null;
        }
    }
}
