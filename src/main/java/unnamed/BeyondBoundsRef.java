package unnamed;

/**
 * A layout that can lay out items beyond its visible bounds for a while (a lazy list, for focus
 * search): layout keeps one more item composed in the given direction and calls block (with a
 * BeyondBoundsScope telling whether more items are left) as long as block returns null and items
 * are left; the result is block's last.
 */
public interface BeyondBoundsRef {
    int BEFORE = 1;
    int AFTER = 2;
    int LEFT = 3;
    int RIGHT = 4;
    int ABOVE = 5;
    int BELOW = 6;

    /** Lays out beyond the bounds in direction (one of the constants) while block returns null. */
    Object layout(int direction, Parser block);
}
