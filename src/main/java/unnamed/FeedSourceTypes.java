/*
 * Fixed, immutable set of feed type names that the auto-scroll hook checks enum names against.
 */
package unnamed;

import java.util.Set;

public abstract class FeedSourceTypes {
    public static final Set<String> feedSourceTypes;

    static {
        feedSourceTypes = Set.of("FOR_YOU", "FOLLOWING", "RANKED_FOLLOWING", "LIST_POSTS", "TOPIC", "COMMUNITY_DETAIL_POSTS");
    }
}
