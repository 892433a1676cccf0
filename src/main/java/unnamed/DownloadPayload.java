package unnamed;

import java.util.List;

/**
 * What a gesture hands to the download or translate task: the post's media variants
 * (CompositeKey), its id (url, startDownload's singleMediaUrl) and its link (title), its author,
 * and its text.
 */
public final class DownloadPayload {
    public final List items;
    public final String url;
    public final String title;
    public final String author;
    public final String text;

    public DownloadPayload(List items, String url, String title, String author, String text) {
        this.items = items;
        this.url = url;
        this.title = title;
        this.author = author;
        this.text = text;
    }
}
