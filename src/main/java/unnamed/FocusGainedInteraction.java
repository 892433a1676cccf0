package unnamed;

/** The focus interaction: a node gained focus. */
public final class FocusGainedInteraction implements Provider2 {
}
