package unnamed;

/**
 * A modifier node that delegates to other nodes: its delegates form a list through next, starting
 * at firstChild, and follow its attach and detach.
 */
public abstract class BaseState extends ModifierNode {
    /** The first delegate, or null. */
    public ModifierNode firstChild;

    /** Adds a delegate at the head of the list and returns it. */
    public final ModifierNode delegate(ModifierNode delegate) {
        setOwnerNode(delegate, this.node);
        delegate.parentNode = this;
        delegate.coordinator = this.coordinator;
        delegate.next = firstChild;
        firstChild = delegate;
        kindMask |= delegate.kindMask;
        if (attached) {
            delegate.markAsAttached();
        }
        return delegate;
    }

    /** Points delegate, and the delegates it holds itself, at the node they belong to. */
    private static void setOwnerNode(ModifierNode delegate, ModifierNode owner) {
        delegate.node = owner;
        if (delegate instanceof BaseState) {
            for (ModifierNode current = ((BaseState) delegate).firstChild; current != null; current = current.next) {
                setOwnerNode(current, owner);
            }
        }
    }

    /** Same as delegate, for a node given as its delegatable part. */
    public final ModifierNode addDelegate(BaseListener delegate) {
        return delegate((ModifierNode) delegate);
    }

    /** Same as delegate; returns the delegate, which must be a modifier node. */
    public final <T> T attachDelegate(T delegate) {
        delegate((ModifierNode) delegate);
        return delegate;
    }

    /** Same as undelegate. */
    public final void removeDelegate(BaseListener delegate) {
        undelegate((ModifierNode) delegate);
    }

    /** Removes a delegate from the list. */
    public final void undelegate(ModifierNode delegate) {
        ModifierNode previous = null;
        for (ModifierNode current = firstChild; current != null; current = current.next) {
            if (current == delegate) {
                if (previous == null) {
                    firstChild = current.next;
                } else {
                    previous.next = current.next;
                }
                if (current.attached) {
                    current.markAsDetached();
                }
                current.next = null;
                current.parentNode = null;
                setOwnerNode(current, current);
                return;
            }
            previous = current;
        }
        throw new IllegalStateException("Could not find delegate: " + delegate);
    }

    @Override
    public void markAsAttached() {
        super.markAsAttached();
        for (ModifierNode current = firstChild; current != null; current = current.next) {
            current.coordinator = this.coordinator;
            if (!current.attached) {
                current.markAsAttached();
            }
        }
    }

    @Override
    public void markAsDetached() {
        for (ModifierNode current = firstChild; current != null; current = current.next) {
            if (current.attached) {
                current.markAsDetached();
            }
        }
        super.markAsDetached();
    }

    @Override
    public void reset() {
        super.reset();
        for (ModifierNode current = firstChild; current != null; current = current.next) {
            current.reset();
        }
    }

    @Override
    public void updateCoordinator(LayoutNodeRef coordinator) {
        super.updateCoordinator(coordinator);
        for (ModifierNode current = firstChild; current != null; current = current.next) {
            current.updateCoordinator(coordinator);
        }
    }
}
