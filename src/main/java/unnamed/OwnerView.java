package unnamed;

/** A view of the owner that runs work outside of frames: post queues a task on it. */
public interface OwnerView {
    /** Where out-of-frame work is posted, or null while there is none. */
    OwnerView getOutOfFrameExecutor();

    boolean post(Runnable task);

    /** Posts a no-argument function (a bound method reference) as a task that invokes it. */
    default boolean post(Provider3 task) {
        return post((Runnable) task::invoke);
    }
}
