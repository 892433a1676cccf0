package unnamed;

/** Focus-search helpers on modifier nodes. */
public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * Searches from the focused node of from's owner in direction (a FocusMove value) for a focus
     * target that filter accepts, and focuses it. True when one was found and focused.
     */
    public static boolean searchInDirection(FocusNode from, FocusNode searchNode, int direction, NodeFilter filter) {
        FocusManagerOwner manager = from.focusManager();
        if (manager == null) {
            manager = searchNode.focusManager();
        }
        if (manager == null) {
            return false;
        }
        Boolean moved = manager.focusSearch(direction, null, filter);
        return Boolean.TRUE.equals(moved);
    }
}
