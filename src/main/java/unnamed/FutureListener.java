package unnamed;

import java.util.concurrent.Executor;

/**
 * A listener of a future (SettableFuture), in the future's stack of listeners: the task, the executor it runs
 * on, and the next listener. b marks the stack as spent once the future completes.
 */
public final class FutureListener {
    /** The marker left in place of the listeners once they have been taken to run. */
    public static final FutureListener b = new FutureListener(null, null);

    public final Runnable task;
    public final Executor executor;
    public FutureListener next;

    public FutureListener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
