package unnamed;

/** A suspending toolbar action (show, update or hide), run with the toolbar it acts on. */
public interface ActionSource {
    /** Runs the action; may return COROUTINE_SUSPENDED and resume continuation later. */
    Object run(TextActionModeCallback toolbar, Continuation continuation);
}
