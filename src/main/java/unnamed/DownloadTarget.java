package unnamed;

import java.io.OutputStream;

/** A file being written by a download: its stream, then committed (published) or discarded. */
public interface DownloadTarget {
    OutputStream openStream();

    void commit();

    void discard();

    /** Same as openStream, under the name HttpFileFetcher uses. */
    default OutputStream newOutputStream() {
        return openStream();
    }

    /** Same as discard, under the name HttpFileFetcher uses. */
    default void abort() {
        discard();
    }
}
