package unnamed;

/**
 * Decides how much of a scroll delta goes on, given what was consumed and what is left to
 * consume (bring-into-view spacing).
 */
public interface ScrollSpec {
    float computeDelta(float rawDelta, float consumed, float leftForConsume);
}
