package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic access to the state fields of a job: parentHandle reads and swaps the link from a job to
 * its parent job (kotlinx's _parentHandle).
 */
public final class JobState {
    private JobState() {
    }

    public static final AtomicReferenceFieldUpdater<AbstractJob, ChildJobHandle> parentHandle =
            AtomicReferenceFieldUpdater.newUpdater(AbstractJob.class, ChildJobHandle.class, "parentHandle");
}
