package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The context element of a coroutine's job (kotlinx's Job): whether it is still active, and
 * cancelling it with a cause that its children and waiting continuations then see.
 */
public interface Job extends Element {
    /** True until the job completes or is cancelled. */
    boolean isActive();

    /** Cancels the job; a null cause stands for a default cancellation. */
    void cancel(CancellationException cause);

    /** The exception that a continuation waiting on this job resumes with once it is cancelled. */
    CancellationException getCancellationException();

    /**
     * Registers handler (a function of the cause) to run on completion, or on cancellation when
     * onCancelling; runs it at once if that has passed and invokeImmediately. Dispose removes it.
     */
    DisposableHandle registerHandler(boolean onCancelling, boolean invokeImmediately, Parser handler);

    /** Same as {@link #getCancellationException()}, under the name HookSupport uses. */
    default CancellationException cancellationException() {
        return getCancellationException();
    }
}
