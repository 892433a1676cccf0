package unnamed;

/** Told of every lifecycle event of the owner it observes. */
public interface LifecycleListener {
    void onStateChanged(RecordProvider owner, LifecycleEvent event);
}
