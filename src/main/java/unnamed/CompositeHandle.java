/*
 * Combines three interfaces into one type that adds no members of its own.
 */
package unnamed;

public interface CompositeHandle extends CodeInstruction, HandleContract, HandleMarker {
}
