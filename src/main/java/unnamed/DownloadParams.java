package unnamed;

/** The settings snapshot and the source post (author name, post id) of one official download. */
public final class DownloadParams {
    public final MediaDownloadSettings settings;
    public final String sourceName;
    public final String sourceId;

    public DownloadParams(MediaDownloadSettings settings, String sourceName, String sourceId) {
        this.settings = settings;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
    }
}
