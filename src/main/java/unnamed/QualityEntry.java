package unnamed;

/** One playback quality of a video: its line count (e.g. 1080), pixel size and label. */
public final class QualityEntry {
    public final int lineCount;
    public final int width;
    public final int height;
    public final String label;

    public QualityEntry(int lineCount, int width, int height, String label) {
        this.lineCount = lineCount;
        this.width = width;
        this.height = height;
        this.label = label;
    }
}
