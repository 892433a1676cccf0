package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The downloadable media of one post: the official variants (CompositeKey), the post links the
 * third-party parser can take, the author and text, the status id, and whether the post had media
 * at all (the third-party route is offered only then).
 */
public final class CollectedItems {
    public final List officialItems;
    public final List thirdPartyItems;
    public final String header;
    public final String detail;
    public final String statusId;
    public final boolean thirdPartyEnabled;
    /** Same as thirdPartyEnabled (the name the gesture observer reads). */
    public final boolean thirdPartyReady;

    public CollectedItems(List officialItems, List thirdPartyItems, String header, String detail, String statusId, boolean thirdPartyEnabled) {
        this.officialItems = officialItems;
        this.thirdPartyItems = thirdPartyItems;
        this.header = header;
        this.detail = detail;
        this.statusId = statusId;
        this.thirdPartyEnabled = thirdPartyEnabled;
        this.thirdPartyReady = thirdPartyEnabled;
    }

    /** Nothing to download. */
    public CollectedItems() {
        this(Collections.EMPTY_LIST, Collections.EMPTY_LIST, "", "", "", false);
    }

    /** The post's canonical link, "" when it has none. */
    public final String postUrl() {
        return thirdPartyItems.isEmpty() ? "" : String.valueOf(thirdPartyItems.get(0));
    }
}
