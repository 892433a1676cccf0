package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * A saved report waiting to be shared: the system share sheet gets a read grant on its content
 * URI. Until the share sheet has accepted it the handoff is pending; cancelling a pending
 * handoff deletes the saved copy.
 */
public final class ShareHandoff {
    public final File file;
    public final Uri uri;
    public final String mimeType;
    public final String title;
    /** Guarded by this object. */
    public boolean pending = true;

    public ShareHandoff(File file, Uri uri, String mimeType, String title) {
        this.file = file;
        this.uri = uri;
        this.mimeType = mimeType;
        this.title = title;
    }

    /** The share-sheet intent for the saved report. */
    public Intent createIntent() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public synchronized void markHandedOff() {
        pending = false;
    }

    public synchronized void cancel() {
        if (pending) {
            pending = false;
            if (file != null) {
                file.delete();
            }
        }
    }
}
