package unnamed;

import java.util.Collections;
import java.util.Map;

/** One local day of the browsing record: views, feature uses, distinct posts and views by post type. */
public final class DailyStats {
    /** The day as yyyy-MM-dd. */
    public final String date;
    public final long views;
    public final long features;
    /** The same as features. */
    public final long featureUses;
    public final long uniquePosts;
    /** Views by post type. */
    public final Map types;
    /** The same as types. */
    public final Map typeCounts;
    /** The same as types. */
    public final Map breakdown;

    public DailyStats(String date, long views, long features, long uniquePosts, Map types) {
        this.date = date;
        this.views = views;
        this.features = features;
        this.featureUses = features;
        this.uniquePosts = uniquePosts;
        this.types = Collections.unmodifiableMap(types);
        this.typeCounts = this.types;
        this.breakdown = this.types;
    }
}
