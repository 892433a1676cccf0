package unnamed;

/**
 * What a beyond-bounds layout block is given while a focus search runs past the visible items:
 * whether the list has more content in the search direction to compose and search.
 */
public interface BeyondBoundsScope {
    boolean hasMore();
}
