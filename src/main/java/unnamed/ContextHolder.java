/*
 * Lazily builds and caches a coroutine context from a base context, a TerminalNode made from the
 * base Job, and an exception handler when a ConnectionPool is present. The cached field doubles as
 * state: null means not yet built, CANCELLED means cancel came before building, and anything else
 * is the built context. A cancel before first use is recorded by the sentinel and applied when the
 * context is built; after building, cancel goes straight to the Job in the cached context.
 */
package unnamed;

public final class ContextHolder implements CoroutineScope, ScopeCloseable {
    public final CoroutineContext context;
    public volatile CoroutineContext cached;
    /**
     * The lock is the holder itself, so synchronized(lock) serialises cancel and build on this
     * instance.
     */
    public final ContextHolder lock;

    public static final ContextElement CANCELLED = new KeyedContextElement(0);

    public ContextHolder(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.lock = this;
    }

    @Override // unnamed.ScopeCloseable
    public final void close() {
    }

    public final void cancelCoroutine() {
        CoroutineContext context;
        synchronized (lock) {
            context = this.cached;
            if (context == null) {
                this.cached = CANCELLED;
            } else {
                CancellationCause cause = new CancellationCause(0);
                Job job = (Job) context.get(AdjustmentMode.JOB_KEY);
                if (job != null) {
                    job.cancel(cause);
                }
            }
        }
    }

    @Override // unnamed.ScopeCloseable
    public final void release() {
        cancelCoroutine();
    }

    @Override
    public final void cancel() {
        cancelCoroutine();
    }

    @Override // unnamed.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext coroutineContext = this.cached;

        // The fast path reads the volatile cache without locking; the handler is created outside
        // the lock, and the cache is checked again under it.
        if(coroutineContext == null || coroutineContext == CANCELLED) {
            CoroutineContext dispatcher;
            TerminalNode terminal;
            ConnectionPool connectionPool = (ConnectionPool) this.context.get(ConnectionPool.KEY);
            if (connectionPool != null) {
                dispatcher = new CoroutineExceptionHandlerImpl(connectionPool, this);
            } else {
                dispatcher = EmptyContext.EMPTY;
            }

            synchronized (lock) {
                coroutineContext = this.cached;
                if (coroutineContext == null) {
                    CoroutineContext ctx = this.context;
                    Job job = (Job) ctx.get(AdjustmentMode.JOB_KEY);
                    coroutineContext = ctx.plus(new TerminalNode(job)).plus(EmptyContext.EMPTY).plus(dispatcher);
                }
                else if (coroutineContext == CANCELLED) {
                    CoroutineContext ctx = this.context;
                    Job job = (Job) ctx.get(AdjustmentMode.JOB_KEY);
                    terminal = new TerminalNode(job);
                    // A context built after an early cancel carries a TerminalNode that is already
                    // cancelled.
                    terminal.cancel(new CancellationCause(0));
                    coroutineContext = ctx.plus(terminal).plus(EmptyContext.EMPTY).plus(dispatcher);
                }
                this.cached = coroutineContext;
            }
        }
        coroutineContext.getClass();
        return coroutineContext;
    }
}
