package unnamed;

/**
 * What the post quick-action menu knows about one post: its text and link, whether it has
 * downloadable media, and the actions behind the download, translate and settings rows (download
 * and translate may be null when unavailable).
 */
public final class ShareMenuData {
    public final Object text;
    public final Object link;
    public final boolean hasMedia;
    public final Object downloadAction;
    public final Object translateAction;
    public final Object settingsAction;

    public ShareMenuData(String text, String link, boolean hasMedia, Runnable downloadAction, Runnable translateAction, DispatchRunnable2 settingsAction) {
        this.text = text == null ? "" : text;
        this.link = link == null ? "" : link;
        this.hasMedia = hasMedia;
        this.downloadAction = downloadAction;
        this.translateAction = translateAction;
        this.settingsAction = settingsAction;
    }
}
