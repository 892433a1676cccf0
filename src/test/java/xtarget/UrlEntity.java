package xtarget;

/** xai.target.UrlEntity: a link's short and expanded url. */
public class UrlEntity {
    public final String url;
    public final String expandedUrl;

    public UrlEntity(String url, String expandedUrl) { this.url = url; this.expandedUrl = expandedUrl; }
}
