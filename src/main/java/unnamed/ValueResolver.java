package unnamed;

/**
 * Walks one list of an annotations directory (field, method or parameter annotations), sorted by
 * member index: seekTo gives the annotation offset listed for a member, or 0 when it has none.
 * Members must be asked for in increasing index order; reset starts over.
 */
public interface ValueResolver {
    int seekTo(int memberIndex);

    void reset();
}
