package unnamed;

/**
 * Node type that exposes its target through getTarget.
 */
public interface SourceProvider extends BaseNode {
    xl1 getTarget();
}
