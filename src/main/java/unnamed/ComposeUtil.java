package unnamed;

/** Compose helpers: a coroutine scope for a context (a job is added when the context has none). */
public final class ComposeUtil {
    private ComposeUtil() {
    }

    /** The scope of context; like Kotlin's CoroutineScope(context), it gets a job when it has none. */
    public static TaskScope createScope(CoroutineContext context) {
        CoroutineContext full = context.get(ContextKeys.JOB) == null ? context.plus(new TerminalNode(null)) : context;
        return new TaskScope() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return full;
            }

            @Override
            public String toString() {
                return "CoroutineScope(coroutineContext=" + full + ")";
            }
        };
    }
}
