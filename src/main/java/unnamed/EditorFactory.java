package unnamed;

/**
 * Creates the file a download writes into, only once the response has been accepted, so a
 * rejected response leaves no file behind.
 */
public interface EditorFactory {
    DownloadTarget create();

    /** Same as create, under the name HttpFileFetcher uses. */
    default DownloadTarget open() {
        return create();
    }
}
