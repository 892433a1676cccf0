package unnamed;

import java.util.List;

/**
 * Two equally long windows of the browsing record side by side: their dates, views and feature
 * triggers, type, topic and author rankings, whether the earlier window is fully recorded, and the
 * note on what the comparison can't say.
 */
public final class PeriodComparison {
    public final String currentStart;
    public final String currentEnd;
    public final String previousStart;
    public final String previousEnd;
    public final long currentViews;
    public final long previousViews;
    public final long currentFeatures;
    public final long previousFeatures;
    public final List currentTypes;
    public final List previousTypes;
    /** The earlier window lies inside the record with collection on, so growth may be computed. */
    public final boolean previousComplete;
    public final String limitation;
    public final List currentTopics;
    public final List previousTopics;
    public final List currentAuthors;
    public final List previousAuthors;
    /** The same values under the names the report uses. */
    public final String currentLabel;
    public final String currentRange;
    public final String previousLabel;
    public final String previousRange;
    public final long currentTriggers;
    public final long previousTriggers;
    public final String summary;
    public final String note;
    public final String startDay;
    public final String endDay;
    public final String previousStartDay;
    public final String previousEndDay;
    public final long views;
    public final long features;
    public final List topics;
    public final boolean comparable;
    public final long currentCount;
    public final long previousCount;

    /** No windows: empty dates, zero counts and empty lists. */
    public static PeriodComparison empty() {
        java.util.List none = java.util.Collections.EMPTY_LIST;
        return new PeriodComparison("", "", "", "", 0L, 0L, 0L, 0L, none, none, false, "", none, none, none, none);
    }

    public PeriodComparison(String currentStart, String currentEnd, String previousStart, String previousEnd, long currentViews, long previousViews, long currentFeatures, long previousFeatures, List currentTypes, List previousTypes, boolean previousComplete, String limitation, List currentTopics, List previousTopics, List currentAuthors, List previousAuthors) {
        this.currentStart = currentStart;
        this.currentEnd = currentEnd;
        this.previousStart = previousStart;
        this.previousEnd = previousEnd;
        this.currentViews = currentViews;
        this.previousViews = previousViews;
        this.currentFeatures = currentFeatures;
        this.previousFeatures = previousFeatures;
        this.currentTypes = currentTypes;
        this.previousTypes = previousTypes;
        this.previousComplete = previousComplete;
        this.limitation = limitation;
        this.currentTopics = currentTopics;
        this.previousTopics = previousTopics;
        this.currentAuthors = currentAuthors;
        this.previousAuthors = previousAuthors;
        this.currentLabel = currentStart;
        this.currentRange = currentEnd;
        this.previousLabel = previousStart;
        this.previousRange = previousEnd;
        this.currentTriggers = currentFeatures;
        this.previousTriggers = previousFeatures;
        this.summary = limitation;
        this.note = limitation;
        this.startDay = currentStart;
        this.endDay = currentEnd;
        this.previousStartDay = previousStart;
        this.previousEndDay = previousEnd;
        this.views = currentViews;
        this.features = currentFeatures;
        this.topics = currentTopics;
        this.comparable = previousComplete;
        this.currentCount = currentViews;
        this.previousCount = previousViews;
    }
}
