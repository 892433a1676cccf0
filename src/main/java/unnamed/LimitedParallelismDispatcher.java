/*
 * Caps how many queued tasks run at once on a wrapped dispatcher by counting workers. dispatch
 * always enqueues the task. It starts a new worker only while the count is below parallelism,
 * handing the underlying dispatcher an ExecutorTask around a task taken from the queue.
 * takeNextTask lowers the count when it finds the queue empty, rechecking under the same lock so
 * that a task enqueued meanwhile is still picked up. Delayed work is passed to delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedParallelismDispatcher extends CoroutineDispatcherBase implements DelayScheduler {

    /**
     * The name string must match the volatile int field below, or newUpdater fails when the class
     * is initialized.
     */
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(LimitedParallelismDispatcher.class, "runningWorkers$volatile");

    private volatile int runningWorkers$volatile;


    public final DelayScheduler delegate;

    public final CoroutineDispatcherBase dispatcher;

    public final int parallelism;

    public final LockFreeQueue queue;

    public LimitedParallelismDispatcher(CoroutineDispatcherBase dispatcher, int parallelism) {

        this.delegate = dispatcher instanceof DelayScheduler ? (DelayScheduler) dispatcher : MainDispatchers.mainDispatcher;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.queue = new LockFreeQueue();
    }

    public final Object lock = new Object();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {

        // The task is enqueued before the count is checked, so a worker that empties the queue and
        // then rechecks size under the lock still sees it.
        queue.addLast(block);

        if (RUNNING_WORKERS_UPDATER.get(this) < parallelism) {

            final boolean start;
            synchronized (lock) {

                // Rechecked under the lock, because the unlocked read above may be stale and two
                // callers must not both pass the limit.
                if (RUNNING_WORKERS_UPDATER.get(this) >= parallelism) {

                    start = false;
                } else {

                    RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                    start = true;
                }
            }
            if (start) {

                final Runnable task = takeNextTask();
                if (task != null) {

                    final ExecutorTask taskWrapped = new ExecutorTask(this, task);
                    dispatcher.dispatch(this, taskWrapped);
                }
            }
        }
    }

    public final Runnable takeNextTask() {

        while (true) {

            final Runnable task = (Runnable)queue.removeFirst();
            if (task != null) return (task);

            synchronized (lock) {

                RUNNING_WORKERS_UPDATER.decrementAndGet(this);

                     // Example with parallelism 1: the count falls to 0, but a task has arrived,
                     // so it goes back to 1 and the loop retries the queue.
                     if (queue.getSize() == 0) return (null);
                else RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    @Override
    public final Disposable scheduleDelayed(long delay, TimeoutRunnable block, CoroutineContext context) {
        return delegate.scheduleDelayed(delay, block, context);
    }

    @Override
    public final void scheduleResume(long timeMillis, ResumeHandler continuation) {
        delegate.scheduleResume(timeMillis, continuation);
    }

    @Override
    public final String toString() { return this.dispatcher + ".limitedParallelism(" + this.parallelism + ")"; }
}
