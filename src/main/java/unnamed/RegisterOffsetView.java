package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by OffsetCursor.
 */
public interface RegisterOffsetView {
    int nextOffset();

    int previousOffset();
}
