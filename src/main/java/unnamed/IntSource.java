package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by RowIndexNode.
 */
public interface IntSource {
    int readValue();
}
