package unnamed;

/**
 * The modifier-local changes recorded since the last apply: nodes (primary) and consumer scopes
 * (secondary) whose provided value changed, each with the key it changed for (the pending lists,
 * at the same index). Applying them invalidates the consumers that read those keys.
 */
public final class RecordingSet {
    public boolean dirty;
    public ObjectList primary;
    public ObjectList primaryPending;
    public ObjectList secondary;
    public ObjectList secondaryPending;

    /** Records that node's provided value for key changed. */
    public void recordProvider(ModifierNode node, Object key) {
        if (primary == null) {
            primary = new ObjectList();
        }
        if (primaryPending == null) {
            primaryPending = new ObjectList();
        }
        primary.add(node);
        primaryPending.add(key);
        dirty = true;
    }

    /**
     * Invalidates the nodes after node in its chain that consume values (the consumers below a
     * changed provider), so they read the value for key again; consumer scopes are added to scopes
     * instead, for the caller to dispose (which delivers the values again and invalidates them).
     */
    public static void reclaim(ModifierNode node, Object key, java.util.Set<ScopeNode> scopes) {
        for (ModifierNode n = node.node.next; n != null; n = n.next) {
            if (n.attached && n instanceof ScopeNode) {
                scopes.add((ScopeNode) n);
            } else if (n.attached && (n.kindMask & ModifierNode.KIND_LOCALS_CONSUMER) != 0) {
                n.onInvalidated();
            }
        }
    }
}
