/*
 * Interface that joins Listener and CountedItem and declares no members of its own.
 */
package unnamed;

public interface CompositeCallbacks extends Listener, CountedItem {
}
