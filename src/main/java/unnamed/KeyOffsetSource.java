package unnamed;

/**
 * One entry of a switch payload: the key and the branch offset taken for it.
 */
public interface KeyOffsetSource {
    int getKey();

    int getOffset();
}
