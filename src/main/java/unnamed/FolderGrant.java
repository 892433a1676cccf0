package unnamed;

import android.net.Uri;

/**
 * The download directory grant read from settings: the granted tree uri (null for the default
 * Download/xai), and whether a configured grant was found expired.
 */
public final class FolderGrant {
    public final boolean expired;
    public final Uri uri;

    public FolderGrant(boolean expired, Uri uri) {
        this.expired = expired;
        this.uri = uri;
    }
}
