package unnamed;

/**
 * The owner scope of an observing node: while the node is attached (valid), a change of state it
 * read calls the node's invalidate.
 */
public final class DispatchJob implements ObserverOwner {
    public final ObserverNode handle;

    public DispatchJob(ObserverNode handle) {
        this.handle = handle;
    }

    public boolean isValid() {
        return !(handle instanceof ModifierNode) || ((ModifierNode) handle).node.attached;
    }

    @Override
    public boolean isValidOwnerScope() {
        return isValid();
    }
}
