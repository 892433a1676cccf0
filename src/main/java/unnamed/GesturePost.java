package unnamed;

/**
 * The post a gesture acts on: its text and link, whether it has downloadable media, and the
 * download, translate and settings actions (download and translate are null when unavailable).
 */
public final class GesturePost {
    public final Object text;
    public final Object link;
    public final boolean mediaAvailable;
    public final Object download;
    public final Object translate;
    public final Object openSettings;

    public GesturePost(String text, String link, boolean mediaAvailable, Runnable download, Runnable translate, SettingsLauncher openSettings) {
        this.text = text == null ? "" : text;
        this.link = link == null ? "" : link;
        this.mediaAvailable = mediaAvailable;
        this.download = download;
        this.translate = translate;
        this.openSettings = openSettings;
    }
}
