package unnamed;

/** The state of a job that has not completed: whether it is active, and its handler list. */
public interface ActiveState {
    boolean isActive();

    /** The list of completion handlers, or null while there is none. */
    Anchor getAnchor();
}
