package unnamed;

/** A press interaction, the one a release or cancel later refers to. */
public interface NoOpProvider extends Provider2 {
}
