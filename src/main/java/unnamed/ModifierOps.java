package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** Modifier factories and the materializing of composed modifiers. */
public final class ModifierOps {
    /** The node that each focus requester was last attached to. */
    static final Map<Object, ModifierNode> REQUESTERS = new WeakHashMap<>();

    private ModifierOps() {
    }

    /** modifier followed by a node that draws the content and then block. */
    public static Modifier drawWith(Modifier modifier, Object block) {
        return DrawModifiers.drawWith(modifier, block);
    }

    /** modifier followed by a node that draws block and then the content. */
    public static Modifier drawBehind(Modifier modifier, Object block) {
        return DrawModifiers.drawBehind(modifier, block);
    }

    /** modifier followed by a node whose block draws in place of the content. */
    public static Modifier drawWithContent(Modifier modifier, Object block) {
        return DrawModifiers.drawWithContent(modifier, block);
    }

    /** modifier followed by a node that calls callback with its coordinates each time it is placed. */
    public static Modifier onPositioned(Modifier modifier, Object callback) {
        return LayoutModifiers.onPositioned(modifier, callback);
    }

    /** The modifier with its composed parts composed in composer. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return HostWriter.resolveComposableWithGroup(composer, modifier);
    }

    /** modifier followed by a node that binds requester to the focus target after it. */
    public static Modifier withFocusRequester(Modifier modifier, Object requester) {
        return modifier.then(new FocusRequesterElement(requester));
    }

    /** Focuses the first focus target after the node requester is bound to; false when none. */
    public static boolean requestFocus(Object requester) {
        ModifierNode node;
        synchronized (REQUESTERS) {
            node = REQUESTERS.get(requester);
        }
        for (ModifierNode n = node; n != null; n = n.next) {
            if (n instanceof FocusNode && ((FocusNode) n).canFocus()) {
                return ((FocusNode) n).requestFocus();
            }
        }
        return false;
    }

    /** The element of withFocusRequester. */
    public static final class FocusRequesterElement extends ModifierNodeElement {
        public final Object requester;

        public FocusRequesterElement(Object requester) {
            this.requester = requester;
        }

        @Override
        public ModifierNode create() {
            return new FocusRequesterNode(requester);
        }

        @Override
        public void update(ModifierNode node) {
            FocusRequesterNode n = (FocusRequesterNode) node;
            synchronized (REQUESTERS) {
                if (n.requester != null) {
                    REQUESTERS.remove(n.requester, n);
                }
                n.requester = requester;
                if (n.attached && requester != null) {
                    REQUESTERS.put(requester, n);
                }
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof FocusRequesterElement && ((FocusRequesterElement) other).requester == requester;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(requester);
        }
    }

    /** Binds a focus requester to its place in the node chain while attached. */
    public static final class FocusRequesterNode extends ModifierNode {
        public Object requester;

        public FocusRequesterNode(Object requester) {
            this.requester = requester;
        }

        @Override
        public void onAttach() {
            super.onAttach();
            if (requester != null) {
                synchronized (REQUESTERS) {
                    REQUESTERS.put(requester, this);
                }
            }
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (requester != null) {
                synchronized (REQUESTERS) {
                    REQUESTERS.remove(requester, this);
                }
            }
        }
    }
}
