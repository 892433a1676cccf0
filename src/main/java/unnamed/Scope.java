package unnamed;

/**
 * A node that reads state within the scope of its owner (layout, draw or semantics): the owner
 * tracks what it reads while it runs, so that a change of that state reaches it again.
 */
public interface Scope {
}
