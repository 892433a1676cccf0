/*
 * Declares no members of its own; implementers are Result types.
 */
package unnamed;

public interface MarkerInterface extends Result {
}
