package unnamed;

/**
 * A focus target: a modifier node that can hold focus. Its state says whether it is focused
 * (Active), contains the focused node (ActiveParent), holds focus captured (Captured), or is not
 * focused (Inactive). Focus moves go through the owner's focus manager.
 */
public class FocusNode extends ModifierNode {
    /** The node kind bit of focus targets. */
    public static final int KIND = 1024;

    /** Focus states, in the order callers test their ordinals. */
    public enum State {
        Active,
        ActiveParent,
        Captured,
        Inactive
    }

    /** 0: always focusable, 1: never, 2: only in non-touch input mode. */
    public final int focusability;
    /** Called with the new state when it changes, or null. */
    public final Object onFocusChange;
    public State focusState = State.Inactive;

    public FocusNode() {
        this(0, null, 0);
    }

    /** A target with the given focusability and change callback; mask is the caller's default mask. */
    public FocusNode(int focusability, Object onFocusChange, int mask) {
        this.focusability = (mask & 1) != 0 ? 0 : focusability;
        this.onFocusChange = (mask & 2) != 0 ? null : onFocusChange;
        this.kindMask |= KIND;
    }

    public State getFocusState() {
        return focusState;
    }

    public boolean isFocused() {
        return focusState == State.Active || focusState == State.Captured;
    }

    public boolean canFocus() {
        return focusability != 1;
    }

    /** Sets the state and reports a change (to its callback and to the onFocusChanged nodes before it). */
    public void setFocusState(State state) {
        if (state != focusState) {
            focusState = state;
            if (onFocusChange != null) {
                Composer.invokeLambda(onFocusChange, state);
            }
            // The onFocusChanged nodes before this target, up to the previous target, observe it.
            for (ModifierNode n = node.parent; n != null && !(n instanceof FocusNode); n = n.parent) {
                if (n instanceof FocusModifiers.FocusEventNode) {
                    Composer.invokeLambda(((FocusModifiers.FocusEventNode) n).callback, state);
                }
            }
        }
    }

    /** The focus manager of this node's owner, or null when detached. */
    public FocusManagerOwner focusManager() {
        if (!node.attached || node.coordinator == null) {
            return null;
        }
        Owner owner = node.coordinator.layoutNode.layoutOwner;
        return owner instanceof ComposeView ? ((ComposeView) owner).getFocusOwner() : null;
    }

    /** Asks for focus; true when this node is focused afterwards. */
    public boolean requestFocus() {
        FocusManagerOwner manager = focusManager();
        return manager != null && manager.requestFocus(this);
    }

    /** Moves focus from this node in a direction (1 next, 2 previous, 3-6 left/right/up/down). */
    public boolean moveFocus(int direction) {
        FocusManagerOwner manager = focusManager();
        return manager != null && manager.moveFocus(direction, false);
    }

    /** The bounds of this node in the given coordinates. */
    public FocusRectResult boundsIn(LayoutCoordinates coordinates) {
        LayoutNodeRef own = node.coordinator;
        if (own == null) {
            return FocusRectResult.EMPTY;
        }
        return coordinates.localBoundingBoxOf(own, false);
    }

    /** The current focus state, for the caller's label. */
    public Object currentLabel() {
        return focusState;
    }

    /** Gives focus up when the node goes away. */
    public void dispose() {
        if (isFocused()) {
            FocusManagerOwner manager = focusManager();
            if (manager != null && manager.getFocusedNode() == this) {
                manager.clearFocus(true);
            }
        }
        focusState = State.Inactive;
    }

    @Override
    public void onDetach() {
        dispose();
        super.onDetach();
    }
}
