package unnamed;

/**
 * The scope a suspended gesture step awaits pointer events in (the owner the gesture frames keep
 * across suspensions): awaitEvent suspends until the next pointer event reaches the scope and
 * resumes continuation with it, or returns the event at once when one is already waiting.
 */
public interface ContinuationHolder extends PointerScope {
    Object awaitEvent(Continuation continuation);
}
