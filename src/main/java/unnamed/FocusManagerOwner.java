package unnamed;

import java.util.ArrayList;

/**
 * The focus manager of an owner view: it knows the focused target, moves focus between the
 * attached focus targets of the layout tree (in tree order for next/previous, by position for the
 * four directions) and clears it. node is the root target that stands for the whole view.
 */
public class FocusManagerOwner {
    /** Focus directions as callers pass them. */
    public static final int NEXT = 1;
    public static final int PREVIOUS = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int UP = 5;
    public static final int DOWN = 6;
    public static final int ENTER = 7;
    public static final int EXIT = 8;

    /** The root target of the view. */
    public final FocusNode node = new FocusNode();
    /** The root layout node whose targets take part, or null. */
    public Key root;
    private FocusNode focused;

    public FocusManagerOwner() {
    }

    public FocusManagerOwner(Key root) {
        this.root = root;
    }

    public FocusNode getFocusedNode() {
        return focused;
    }

    public FocusNode getRootFocusNode() {
        return node;
    }

    /** Drops the focus of a target that left the tree. */
    public void refreshFocusState() {
        if (focused != null && !focused.node.attached) {
            focused.focusState = FocusNode.State.Inactive;
            focused = null;
        }
    }

    /** Gives focus to target; false when it cannot take focus. */
    public boolean requestFocus(FocusNode target) {
        if (!target.canFocus() || !target.node.attached) {
            return false;
        }
        if (focused == target) {
            return true;
        }
        if (focused != null) {
            focused.setFocusState(FocusNode.State.Inactive);
        }
        focused = target;
        target.setFocusState(FocusNode.State.Active);
        node.setFocusState(FocusNode.State.ActiveParent);
        return true;
    }

    /** Clears focus; force also clears captured focus. */
    public boolean clearFocus(boolean force) {
        if (focused == null) {
            return true;
        }
        if (focused.focusState == FocusNode.State.Captured && !force) {
            return false;
        }
        focused.setFocusState(FocusNode.State.Inactive);
        focused = null;
        node.setFocusState(FocusNode.State.Inactive);
        return true;
    }

    /** Moves focus in a direction; false when there is nowhere to go. */
    public boolean moveFocus(int direction, boolean wrap) {
        Boolean moved = focusSearch(direction, null, null);
        if (Boolean.TRUE.equals(moved)) {
            return true;
        }
        return wrap && wrapAroundFocus(direction);
    }

    /** Moves to the first (next) or last (previous) target. */
    public boolean wrapAroundFocus(int direction) {
        ArrayList<FocusNode> targets = targets();
        if (targets.isEmpty()) {
            return false;
        }
        FocusNode target = direction == PREVIOUS ? targets.get(targets.size() - 1) : targets.get(0);
        return requestFocus(target);
    }

    /**
     * Finds the target in the direction from the focused one (or from previousRect when nothing is
     * focused) and focuses it; onFound, when given, is called with the found target first. Returns
     * null when nothing is focusable at all.
     */
    public Boolean focusSearch(int direction, FocusRectResult previousRect, Object onFound) {
        ArrayList<FocusNode> targets = targets();
        if (targets.isEmpty()) {
            return null;
        }
        FocusNode found = null;
        if (direction == NEXT || direction == PREVIOUS || direction == ENTER) {
            int index = focused == null ? -1 : targets.indexOf(focused);
            int next = direction == PREVIOUS ? (index < 0 ? targets.size() - 1 : index - 1) : index + 1;
            if (next >= 0 && next < targets.size()) {
                found = targets.get(next);
            }
        } else if (direction == EXIT) {
            return clearFocus(false);
        } else {
            FocusRectResult from = focused != null ? bounds(focused) : previousRect;
            found = nearest(targets, from, direction);
        }
        if (found == null) {
            return false;
        }
        if (onFound != null) {
            Object accepted = Composer.invokeLambda(onFound, found);
            if (Boolean.FALSE.equals(accepted)) {
                return false;
            }
        }
        return requestFocus(found);
    }

    private FocusNode nearest(ArrayList<FocusNode> targets, FocusRectResult from, int direction) {
        if (from == null) {
            return targets.get(0);
        }
        FocusNode best = null;
        float bestDistance = Float.MAX_VALUE;
        for (FocusNode target : targets) {
            if (target == focused) {
                continue;
            }
            FocusRectResult rect = bounds(target);
            float dx = (rect.left + rect.right) / 2f - (from.left + from.right) / 2f;
            float dy = (rect.top + rect.bottom) / 2f - (from.top + from.bottom) / 2f;
            boolean inDirection = direction == LEFT ? rect.right <= from.left || dx < 0 && Math.abs(dx) >= Math.abs(dy)
                    : direction == RIGHT ? rect.left >= from.right || dx > 0 && Math.abs(dx) >= Math.abs(dy)
                    : direction == UP ? rect.bottom <= from.top || dy < 0 && Math.abs(dy) >= Math.abs(dx)
                    : rect.top >= from.bottom || dy > 0 && Math.abs(dy) >= Math.abs(dx);
            if (!inDirection) {
                continue;
            }
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = target;
            }
        }
        return best;
    }

    private static FocusRectResult bounds(FocusNode target) {
        LayoutNodeRef coordinator = target.node.coordinator;
        if (coordinator == null) {
            return FocusRectResult.EMPTY;
        }
        long topLeft = coordinator.localToRoot(0L);
        long size = coordinator.getSize();
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        return new FocusRectResult(left, top, left + (int) (size >> 32), top + (int) size);
    }

    /** The attached, focusable targets of the tree, in tree order. */
    public ArrayList<FocusNode> targets() {
        ArrayList<FocusNode> out = new ArrayList<>();
        if (root != null) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(Key layoutNode, ArrayList<FocusNode> out) {
        for (ModifierNode current = layoutNode.chain.head; current != null; current = current.next) {
            if (current instanceof FocusNode && current.attached && ((FocusNode) current).canFocus()) {
                out.add((FocusNode) current);
            }
        }
        for (Key child : layoutNode.children) {
            collect(child, out);
        }
    }
}
