package unnamed;

/**
 * A job with no body of its own (kotlinx's JobImpl), e.g. the job a scope adds to its context: it
 * is active at once, a child of parent (if any), and cancelling it completes it.
 */
public class JobImpl extends AbstractJob {
    public JobImpl(Job parent) {
        super(true);
        initParentJob(parent);
    }

    /** Only as a child of a job that handles them: a root job leaves failures to the failing coroutine. */
    @Override
    protected boolean handlesException() {
        ChildJobHandle parent = parentHandle;
        AbstractJob parentJob = parent instanceof JobHandlerNode ? ((JobHandlerNode) parent).getJob() : null;
        return parentJob != null && parentJob.handlesException();
    }

    @Override
    protected boolean getOnCancelComplete() {
        return true;
    }
}
