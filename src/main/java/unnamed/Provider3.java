package unnamed;

/**
 * A function of no arguments (Kotlin's Function0), the same function type as Action: click and
 * dismiss callbacks, queued tasks, value providers. invoke runs it and returns its result.
 */
public interface Provider3 extends Action {
    /** Same as invoke, under the name ParseTask uses. */
    default Object get() {
        return invoke();
    }
}
