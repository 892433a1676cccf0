package unnamed;

/** A text toolbar that runs its show/hide actions one at a time, under a mutex. */
public interface ActionModeListener {
    /** Runs action under the toolbar's mutex; returns COROUTINE_SUSPENDED when it suspends. */
    Object withMutex(ActionSource action, TaggedNode scope);
}
