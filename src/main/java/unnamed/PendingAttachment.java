package unnamed;

import android.net.Uri;

/** A file picked for the next chat message: its content URI, display name and kind (1 image, 2 video, 3 document). */
public final class PendingAttachment {
    public final Uri uri;
    public final String name;
    public final int type;
    /** The same as type. */
    public final int kind;

    public PendingAttachment(Uri uri, String name, int type) {
        this.uri = uri;
        this.name = name;
        this.type = type;
        this.kind = type;
    }
}
