/*
 * Adapts a DownloadDocument to DownloadTarget: streams come straight from the document, commit
 * does nothing, and discard forwards to the document at most once, guarded by the committed flag.
 */
package unnamed;

import java.io.OutputStream;

public final class StreamCommitter implements DownloadTarget {
    public final DownloadDocument delegate;
    public boolean committed;

    public StreamCommitter(DownloadDocument downloadDocument) {
        this.delegate = downloadDocument;
    }

    @Override
    public final OutputStream openStream() {
        return this.delegate.openStream();
    }

    @Override
    public final void commit() {
    }

    @Override
    public final void discard() {
        if (!this.committed) {
            this.delegate.discard();
            this.committed = true;
        }
    }
}
