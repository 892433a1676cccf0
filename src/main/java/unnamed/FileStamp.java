package unnamed;

import java.io.File;

/** A generated audio file and its length in milliseconds (not positive: invalid). */
public final class FileStamp {
    public final File file;
    /** Duration of the audio in milliseconds. */
    public final long lastModified;

    public FileStamp(File file, long lastModified) {
        this.file = file;
        this.lastModified = lastModified;
    }
}
