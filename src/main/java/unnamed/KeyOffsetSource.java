package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by SlotLookup.
 */
public interface KeyOffsetSource {
    int getKey();

    int getOffset();
}
