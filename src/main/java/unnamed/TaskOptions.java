package unnamed;

/** How TaskRunner runs a task: whether the outcome is delivered on the main thread. */
public final class TaskOptions {
    public final boolean deliverOnMainThread;

    public TaskOptions(boolean deliverOnMainThread) {
        this.deliverOnMainThread = deliverOnMainThread;
    }
}
