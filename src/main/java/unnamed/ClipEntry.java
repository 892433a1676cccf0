package unnamed;

import android.content.ClipData;

/** An entry of the clipboard: the platform clip data. */
public final class ClipEntry {
    public final ClipData clipData;

    public ClipEntry(ClipData clipData) {
        this.clipData = clipData;
    }
}
