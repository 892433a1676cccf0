package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The fallback dispatcher for delays when no main dispatcher can take them (kotlinx's
 * DefaultExecutor): one daemon thread runs dispatched blocks and delayed resumes in time order.
 */
public final class DefaultDelayExecutor extends EventLoop implements DelayHandler, DelayScheduler {
    public static final DefaultDelayExecutor INSTANCE = new DefaultDelayExecutor();

    /** Delays beyond this are capped, as kotlinx does. */
    private static final long MAX_DELAY_MS = Long.MAX_VALUE / 2 / 1_000_000L;

    private final ScheduledThreadPoolExecutor executor;

    private DefaultDelayExecutor() {
        executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
            thread.setDaemon(true);
            return thread;
        });
        executor.setRemoveOnCancelPolicy(true);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public Disposable scheduleDelayed(long timeMillis, TimeoutRunnable block, CoroutineContext context) {
        ScheduledFuture<?> future = executor.schedule(block, Math.min(Math.max(timeMillis, 0L), MAX_DELAY_MS), TimeUnit.MILLISECONDS);
        return () -> future.cancel(false);
    }

    @Override
    public void scheduleResume(long timeMillis, ResumeHandler continuation) {
        executor.schedule(() -> continuation.resume(Unit.INSTANCE), Math.min(Math.max(timeMillis, 0L), MAX_DELAY_MS), TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
