package unnamed;

/** A view of the owner that runs work outside of frames: post queues a task on it. */
public interface OwnerView {
    /** Where out-of-frame work is posted, or null while there is none. */
    OwnerView getOutOfFrameExecutor();

    boolean post(Runnable task);
}
