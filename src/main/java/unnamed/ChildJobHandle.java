package unnamed;

/**
 * The link from a child job to its parent (kotlinx's ChildHandle): handleException passes a child's
 * failure to the parent, true when the parent takes care of it.
 */
public interface ChildJobHandle extends ChildHandle {
    boolean handleException(Throwable exception);

    /** Same as {@link #handleException}, under the name {@link ChildHandle} gives it. */
    @Override
    default boolean childCancelled(Throwable cause) {
        return handleException(cause);
    }
}
