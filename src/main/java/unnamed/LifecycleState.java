package unnamed;

/** The lifecycle states of a lifecycle owner, in order. */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
