package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * The coroutine of runBlocking (kotlinx's BlockingCoroutine): blockedThread waits, running
 * eventLoop's tasks, until the job leaves its incomplete state; completing wakes that thread.
 */
public final class BlockingCoroutine extends AbstractJob.CoroutineBody {
    public final Thread blockedThread;
    /** The loop the blocked thread runs while waiting, or null. */
    public final EventLoop eventLoop;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, EventLoop eventLoop) {
        super(parentContext, true, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }
}
