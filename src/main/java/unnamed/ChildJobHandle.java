package unnamed;

/**
 * The link from a child job to its parent (kotlinx's ChildHandle): handleException passes a child's
 * failure to the parent, true when the parent takes care of it.
 */
public interface ChildJobHandle {
    boolean handleException(Throwable exception);
}
