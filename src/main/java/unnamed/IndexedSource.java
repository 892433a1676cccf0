package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by CountedResolver.
 */
public interface IndexedSource {
    int getIndex();
}
