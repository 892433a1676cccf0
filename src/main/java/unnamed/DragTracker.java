package unnamed;

import java.util.ArrayList;

/**
 * A text field's bring-into-view requester: the nodes of the modifiers made with
 * {@link #modifier} register here while attached, and bringIntoView asks the scrollable
 * ancestors of the first attached one to scroll a rectangle of it (the cursor, when the field
 * gains focus) into view.
 */
public final class DragTracker {
    public final ArrayList<ModifierNode> nodes = new ArrayList<>();

    /**
     * Brings the rectangle that bounds gives (in the node's coordinates; null for the whole node)
     * into view. Returns COROUTINE_SUSPENDED while a parent scrolls, resuming completion after.
     */
    public Object bringIntoView(Action bounds, Continuation completion) {
        for (ModifierNode node : new ArrayList<>(this.nodes)) {
            if (node.isAttached()) {
                return SharedHelpers.visitAncestorsForKey(node, bounds, new Frame(completion));
            }
        }
        return Unit.INSTANCE;
    }

    /** modifier followed by a node that registers with this requester while it is attached. */
    public Modifier modifier(Modifier modifier) {
        return modifier.then(new RequesterElement(this));
    }

    /** The frame the parents resume when their scrolling ends: it passes the outcome on. */
    static final class Frame extends AbstractNode {
        Frame(Continuation completion) {
            super(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            if (result instanceof FailureWrapper) {
                Throwable error = ((FailureWrapper) result).exception;
                if (error instanceof RuntimeException) throw (RuntimeException) error;
                if (error instanceof Error) throw (Error) error;
                throw new RuntimeException(error);
            }
            return Unit.INSTANCE;
        }
    }

    /** The element of {@link #modifier}. */
    public static final class RequesterElement extends ModifierNodeElement {
        public final DragTracker requester;

        public RequesterElement(DragTracker requester) {
            this.requester = requester;
        }

        @Override
        public ModifierNode create() {
            return new RequesterNode(this.requester);
        }

        @Override
        public void update(ModifierNode node) {
            RequesterNode requesterNode = (RequesterNode) node;
            if (requesterNode.requester != this.requester) {
                if (requesterNode.isAttached()) {
                    requesterNode.requester.nodes.remove(requesterNode);
                    this.requester.nodes.add(requesterNode);
                }
                requesterNode.requester = this.requester;
            }
        }

        @Override
        public boolean equals(Object other) {
            return other == this || (other instanceof RequesterElement && ((RequesterElement) other).requester == this.requester);
        }

        @Override
        public int hashCode() {
            return this.requester.hashCode();
        }
    }

    /** Registered with its requester from attach to detach. */
    public static final class RequesterNode extends ModifierNode {
        public DragTracker requester;

        public RequesterNode(DragTracker requester) {
            this.requester = requester;
        }

        @Override
        public void onAttached() {
            this.requester.nodes.add(this);
        }

        @Override
        public void onDetached() {
            this.requester.nodes.remove(this);
        }
    }
}
