package unnamed;

/**
 * A unit of work run on a JobKey queue of a SerialExecutor. execute() runs it once and returns the
 * delay in nanoseconds until it should run again, or -1 for done.
 */
public abstract class QueuedTask {
    public final String name;
    /** Whether cancelling the queue may drop this task before it runs. */
    public final boolean cancelable;
    /** The queue the task is scheduled on; null before the first schedule. */
    public JobKey key;
    /** When the task is due, in System.nanoTime() terms. */
    public long nextExecuteNanoTime = -1L;

    public QueuedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();

    @Override
    public String toString() {
        return name;
    }
}
