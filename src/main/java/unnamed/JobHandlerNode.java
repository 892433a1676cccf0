package unnamed;

/**
 * A handler registered in a job's list of handlers (kotlinx's JobNode): job is the job it is
 * registered with, set on registration; onCancelled runs when that job is cancelled (if the node is
 * cancellable) or completes.
 */
public abstract class JobHandlerNode {
    /** The job this node is registered with. */
    public AbstractJob job;

    public AbstractJob getJob() {
        return this.job;
    }

    /** The job this node is registered with, as a child link names its parent. */
    public Job getParent() {
        return this.job;
    }

    /** Removes this node from its job's handlers. */
    public void dispose() {
        AbstractJob owner = this.job;
        if (owner != null) {
            owner.removeNode(this);
        }
    }

    /** Whether the node runs on cancellation already, not only on completion. */
    public abstract boolean isCancellable();

    /** Runs the handler with the cancellation or failure cause (null on normal completion). */
    public abstract void onCancelled(Throwable cause);

    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this)) + "[job@" + Integer.toHexString(System.identityHashCode(this.job)) + ']';
    }
}
