package unnamed;

import java.io.OutputStream;

/** A file being written by a download: its stream, then committed (published) or discarded. */
public interface DownloadTarget {
    OutputStream openStream();

    void commit();

    void discard();
}
