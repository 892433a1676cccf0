package unnamed;

/** A modifier node that can delegate: its work is dispatched to it through its node chain. */
public interface Dispatchable {
}
