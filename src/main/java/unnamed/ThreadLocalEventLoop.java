package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

/**
 * The event loop of each thread (kotlinx's ThreadLocalEventLoop): ref holds the current thread's
 * loop, if any; currentEventLoop makes one for the thread on first use.
 */
public final class ThreadLocalEventLoop {
    public static final ThreadLocal<EventLoop> ref = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    /** This thread's event loop, created and remembered when it has none yet. */
    public static EventLoop currentEventLoop() {
        EventLoop loop = ref.get();
        if (loop == null) {
            loop = new BlockingEventLoop(Thread.currentThread());
            ref.set(loop);
        }
        return loop;
    }

    /**
     * Event loop of a thread that blocks in runBlocking: dispatch queues the task and wakes the
     * thread, nextTime runs one queued task and tells how long the thread may park.
     */
    static final class BlockingEventLoop extends EventLoop {
        final Thread thread;
        private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

        BlockingEventLoop(Thread thread) {
            this.thread = thread;
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            queue.add(block);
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
            if (ref.get() == this) {
                ref.remove();
            }
            Runnable task;
            while ((task = queue.poll()) != null) {
                task.run();
            }
        }
    }
}
