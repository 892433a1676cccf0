package unnamed;

/**
 * A press on a post row that may become a gesture: the post it targets and the row's own click
 * (a host Function0, may be null), which a plain single tap still runs.
 */
public final class SelectionDragController {
    public final ShareMenuData post;
    public final Object nativeClick;

    public SelectionDragController(ShareMenuData post, Object nativeClick) {
        this.post = post;
        this.nativeClick = nativeClick;
    }

    /**
     * A press built from a post's collected items: its text (detail) and first post link, media
     * available when the download action (primary) exists, translate (secondary) and settings
     * (fallback) actions. author is the post's author name. No native click is kept.
     */
    public SelectionDragController(String author, String detail, java.util.List links, boolean thirdPartyReady, Runnable primary, Runnable secondary, DispatchRunnable2 fallback) {
        this(new ShareMenuData(detail, links == null || links.isEmpty() ? "" : String.valueOf(links.get(0)), primary != null, primary, secondary, fallback), null);
    }
}
