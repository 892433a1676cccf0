package unnamed;

/** Creates a new tree node for the composer's createNode. */
public interface NodeFactory {
    Object invoke();
}
