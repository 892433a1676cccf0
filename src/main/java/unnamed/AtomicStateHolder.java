package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Access to a job's state word from outside the job: stateUpdater reads and swaps
 * AbstractJob._state.
 */
public final class AtomicStateHolder {
    public static final AtomicReferenceFieldUpdater<AbstractJob, Object> stateUpdater = AbstractJob.stateUpdater;

    private AtomicStateHolder() {
    }
}
