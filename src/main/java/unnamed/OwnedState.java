package unnamed;

/** A state that belongs to an owner and tells whether the work depending on it may be skipped. */
public interface OwnedState {
    /** Whether work depending on this state may be skipped. */
    boolean isSkippable();

    /** The owner this state belongs to. */
    StateOwner getOwner();
}
