/*
 * Creates a writable download destination, either as a new document under a Storage Access
 * Framework tree or, when no tree is given, as a pending MediaStore Downloads entry under
 * Downloads/xai. Callers write through openStream and then either commit or discard. The isTree
 * flag records which path was taken, so later calls pick the matching delete and skip publishing
 * for tree documents. Creation, opening, deletion and publishing failures are reported through
 * Logger.fail.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public final class DownloadDocument implements DownloadTarget {
    public final ContentResolver resolver;
    public final Uri uri;
    public final boolean isTree;

    public DownloadDocument(
        ContentResolver resolver,
        Uri directoryUri,
        String fileName,
        String fileMime
    ) {
        this.resolver = resolver;
        // A non-null directory URI selects the tree path, and null falls back to MediaStore.
        isTree = directoryUri != null;
        if (isTree) {
            // The tree URI names a granted subtree, not a document, so its root document URI is
            // built to serve as the parent for createDocument.
            String directoryId = DocumentsContract.getTreeDocumentId(directoryUri);
            Uri directory = DocumentsContract.buildDocumentUriUsingTree(directoryUri, directoryId);
            try {
                uri = DocumentsContract.createDocument(resolver, directory, fileMime, fileName);
            } catch (FileNotFoundException e) {
                throw sneakyThrow(e);
            }
        } else {
            ContentValues meta = new ContentValues();
            meta.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            meta.put(MediaStore.Downloads.MIME_TYPE, fileMime);
            meta.put(
                MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + "/xai"
            );
            // IS_PENDING set to 1 keeps the MediaStore entry unpublished until commit resets it to
            // 0.
            meta.put(MediaStore.Downloads.IS_PENDING, 1);
            uri = resolver.insert(
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                meta
            );
        }
        // Covers a null result from either creation path: createDocument on the tree path or
        // insert on the MediaStore path.
        if (uri == null) {
            Logger.fail("Unable to create download document");
        }
    }

    @Override public OutputStream openStream() {
        OutputStream stream;
        try {
            stream = resolver.openOutputStream(uri, "w");
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        if (stream == null) {
            Logger.fail("Download document is not writable");
            return null;
        }
        return stream;
    }

    /**
     * Tree documents are deleted through DocumentsContract, while a MediaStore entry counts as
     * deleted when at least one row was removed.
     */
    @Override public void discard() {
        boolean deleted;
        try {
            deleted = isTree
                ? DocumentsContract.deleteDocument(resolver, uri)
                : resolver.delete(uri, null, null) > 0;
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        if (!deleted) {
            Logger.fail("Unable to remove incomplete download");
        }
    }

    @Override public void commit() {
        // Tree documents have no pending flag, so there is nothing to publish.
        if (isTree) return;
        ContentValues complete = new ContentValues();
        complete.put(MediaStore.Downloads.IS_PENDING, 0);
        // Exactly one updated row means the single pending entry is now published.
        if (resolver.update(uri, complete, null, null) != 1) {
            Logger.fail("Unable to publish download");
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees that branch end.
        throw (T) error;
    }
}
