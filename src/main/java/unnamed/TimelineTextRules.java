package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/** Text rules of the timeline filter: normalizing keys, parsing list settings, matching modules. */
public final class TimelineTextRules {
    /** The per-category hide switches of FeedFilterSettings. */
    public static final Set TOGGLE_KEYS = Collections.unmodifiableSet(new LinkedHashSet<>(java.util.List.of(
            "hide_community_recommendations", "hide_creator_recommendations",
            "hide_list_recommendations", "hide_timeline_events", "hide_timeline_trends",
            "hide_video_carousel", "hide_today_news", "hide_pinned_posts", "hide_related_posts")));

    private TimelineTextRules() {
    }

    /** Null becomes ""; otherwise trimmed and lower-cased with Locale.ROOT. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * One entry per line or comma, normalized, with a leading '@' removed; blank entries are
     * dropped.
     */
    public static HashSet parseSet(String value) {
        HashSet result = new HashSet();
        if (value == null) return result;
        for (String part : value.split("[\\r\\n,]+")) {
            String token = normalize(part);
            if (token.startsWith("@")) token = token.substring(1).trim();
            if (!token.isEmpty()) result.add(token);
        }
        return result;
    }

    /** True when the set names the author by user name (with or without '@') or by numeric id. */
    public static boolean containsAuthor(Set authors, String author, String authorId) {
        if (authors == null || authors.isEmpty()) return false;
        String name = normalize(author);
        if (name.startsWith("@")) name = name.substring(1);
        String id = normalize(authorId);
        return (!name.isEmpty() && authors.contains(name)) || (!id.isEmpty() && authors.contains(id));
    }

    /** Server prompt types that advertise a paid subscription. */
    public static boolean isPromotionPrompt(String promptType) {
        String type = normalize(promptType);
        if (type.isEmpty()) return false;
        return type.contains("premium") || type.contains("upsell") || type.contains("subscri")
                || type.contains("verified") || type.contains("blue");
    }

    /**
     * A module key names a recommendation: who-to-follow style keys when whoToFollow is on,
     * discover-more / related-post keys when discoverMore is on.
     */
    public static boolean isRecommendationModule(String key, boolean whoToFollow, boolean discoverMore) {
        String k = normalize(key).replace('_', '-');
        if (k.isEmpty()) return false;
        if (whoToFollow && (k.contains("who-to-follow") || k.contains("whotofollow")
                || k.contains("who-to-subscribe") || k.contains("suggest-user"))) {
            return true;
        }
        return discoverMore && (k.contains("discover-more") || k.contains("discovermore")
                || k.contains("related-tweet") || k.contains("related-post"));
    }
}
