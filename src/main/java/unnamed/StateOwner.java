package unnamed;

/** The owner of OwnedState instances (marks the types that may own one). */
public interface StateOwner {
}
