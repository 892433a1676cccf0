package unnamed;

/** The interaction source a StateElement belongs to; elements with another tracker are not equal. */
public interface InteractionTracker {
}
