package unnamed;

/**
 * A dispatcher that can run work after a delay (kotlinx's Delay): resuming a continuation and
 * running a timeout block, each after a number of milliseconds.
 */
public interface DelayScheduler {
    /** Runs {@code block} after {@code timeMillis}; the handle cancels it. */
    Disposable scheduleDelayed(long timeMillis, TimeoutRunnable block, CoroutineContext context);

    /** Resumes {@code continuation} with Unit after {@code timeMillis}. */
    void scheduleResume(long timeMillis, ResumeHandler continuation);
}
