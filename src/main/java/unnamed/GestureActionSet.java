package unnamed;

import java.util.List;

/**
 * The actions a press on a post can end in: the post's header and text, its third-party items and
 * readiness, the primary (download) and secondary (translate) actions, each null when unavailable,
 * and the fallback (settings) action.
 */
public final class GestureActionSet {
    public final String header;
    public final String detail;
    public final List thirdPartyItems;
    public final boolean thirdPartyReady;
    public final Runnable primary;
    public final Runnable secondary;
    public final Runnable fallback;

    public GestureActionSet(String header, String detail, List thirdPartyItems, boolean thirdPartyReady, Runnable primary, Runnable secondary, Runnable fallback) {
        this.header = header;
        this.detail = detail;
        this.thirdPartyItems = thirdPartyItems;
        this.thirdPartyReady = thirdPartyReady;
        this.primary = primary;
        this.secondary = secondary;
        this.fallback = fallback;
    }
}
