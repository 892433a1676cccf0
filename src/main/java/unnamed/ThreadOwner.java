package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

/**
 * An event loop that runs its work on one thread and can name it (kotlinx's EventLoopImplBase):
 * dispatch queues the task and wakes the thread, nextTime runs one queued task and tells how long
 * the thread may park.
 */
public abstract class ThreadOwner extends EventLoop {
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public abstract Thread getThread();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        Thread thread = getThread();
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    /** Runs the next waiting task, if any: 0 when more work waits, else Long.MAX_VALUE. */
    @Override
    public long nextTime() {
        if (processUnconfinedQueue()) {
            return 0L;
        }
        Runnable task = queue.poll();
        if (task != null) {
            task.run();
        }
        return queue.isEmpty() && super.nextTime() == Long.MAX_VALUE ? Long.MAX_VALUE : 0L;
    }

    @Override
    public void shutdown() {
        if (ThreadLocalEventLoop.ref.get() == this) {
            ThreadLocalEventLoop.ref.remove();
        }
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}
