package unnamed;

/**
 * A new job that is a child of the given parent job (null for a root): added to a context so that
 * the coroutines of a scope get a job of their own, cancelled with the scope.
 */
public class TerminalNode extends JobImpl {
    public TerminalNode(Job parent) {
        super(parent);
    }
}
