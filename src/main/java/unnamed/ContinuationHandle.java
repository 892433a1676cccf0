package unnamed;

/**
 * A suspended computation's resume point under the name some frames use; it is a
 * {@link Continuation} and adds nothing.
 */
public interface ContinuationHandle extends Continuation {
}
