package unnamed;

/**
 * A job state that is not final yet (kotlinx's Incomplete): the job is new, active, cancelling or
 * completing.
 */
public interface Incomplete {
    boolean isActive();
}
