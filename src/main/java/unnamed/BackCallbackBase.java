package unnamed;

/**
 * A registration of a back-gesture callback with the platform: it can be registered and
 * unregistered, and forwards the gesture (start, progress 0..1, cancel, invoke) to its listener.
 */
public abstract class BackCallbackBase {
    /** Runs when the back gesture completes, or null. */
    public Runnable onBackInvoked;
    /** Runs when the back gesture is cancelled, or null. */
    public Runnable onBackCancelled;
    /** The progress of the gesture in progress, 0 when none. */
    public float progress;
    public boolean inProgress;

    public abstract void setRegistered(boolean registered);

    public abstract void unregister();

    public void dispatchStarted(float progress) {
        inProgress = true;
        this.progress = progress;
    }

    public void dispatchProgressed(float progress) {
        this.progress = progress;
    }

    public void dispatchCancelled() {
        inProgress = false;
        progress = 0f;
        if (onBackCancelled != null) {
            onBackCancelled.run();
        }
    }

    public void dispatchInvoked() {
        inProgress = false;
        progress = 0f;
        if (onBackInvoked != null) {
            onBackInvoked.run();
        }
    }
}
