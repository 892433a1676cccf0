package unnamed;

/**
 * The settings snapshot and the source post of one official download: its author name and its
 * text (sourceId, which the files' #desc# and #title# take).
 */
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
