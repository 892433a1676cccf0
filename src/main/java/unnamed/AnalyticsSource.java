package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The browsing report of a date range, built from the local analysis store: days, the weekday by
 * hour grid, rankings, counts, shares, the three period comparisons, insight cards and the notes
 * on what the record covers. Field aliases carry the names the report screens use.
 */
public final class AnalyticsSource {
    public final String startDate;
    public final String endDate;
    /** DailyStats of every day in the range. */
    public final List dailyStats;
    /** The same as dailyStats. */
    public final List entries;
    /** Views by weekday (Monday first) and hour. */
    public final long[][] weekHourCounts;
    public final long[][] hourlyGrid;
    public final List topTopics;
    public final List topAuthors;
    /** CrossTabEntry rows of hour by topic. */
    public final List primaryLinks;
    /** CrossTabEntry rows of post type by action. */
    public final List secondaryLinks;
    /** Feature uses by source. */
    public final List featureSources;
    public final List featureCounts;
    public final int activeDays;
    public final int authorCount;
    public final int topicCount;
    public final long tagOccurrences;
    public final long repeatedWorks;
    public final long visibleSegments;
    public final long endedSegments;
    public final long visibleDurationMs;
    public final long droppedCount;
    public final double authorEvenness;
    public final double topicEvenness;
    public final double topAuthorShare;
    public final double topTopicShare;
    public final double revisitShare;
    public final double nightShare;
    public final double weekendShare;
    /** The range against the equally long range before it. */
    public final PeriodComparison comparison;
    public final PeriodComparison baselineWindow;
    public final PeriodComparison last7Days;
    public final PeriodComparison weekWindow;
    public final PeriodComparison last30Days;
    public final PeriodComparison monthWindow;
    public final List insights;
    public final List topicHours;
    public final List typeActions;
    public final List coverageNotes;
    public final List notes;
    /** What the sample is, shown before the dates. */
    public final String rangeLabel;
    /** The same values under the names of the AI analysis document's portrait evidence. */
    public final String evidenceLevel;
    public final int browseDays, authorsAcrossFullDistribution, topicsAcrossFullDistribution;
    public final long topicOccurrences, crossDayRepeatedWorks, capturedVisits, finishedVisits, visibleMillis, queueDropped;
    public final double authorDiversity, topicDiversity, crossDayRepeatShare;
    public final long[][] weekdayHours;
    public final PeriodComparison selectedComparison, weekComparison, monthComparison;
    public final List<InsightCard> compositeObservations;
    public final List coverageLimitations;
    public final List<CrossTabEntry> hourAndTopic, typeAndAction;

    public AnalyticsSource(String startDate, String endDate, List days, long[][] heatmap, List topTopics, List topAuthors, List sources, int activeDays, int authorCount, int topicCount, long topicMentions, long repeatedWorks, long visits, long endedVisits, long visibleMs, long dropped, double authorEvenness, double topicEvenness, double topAuthorShare, double topTopicShare, double repeatShare, double lateNightShare, double weekendShare, PeriodComparison period, PeriodComparison week, PeriodComparison month, List cards, List hourTopics, List typeActions, List notes, String sampleNote) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.dailyStats = Collections.unmodifiableList(days);
        this.entries = this.dailyStats;
        this.weekHourCounts = heatmap;
        this.hourlyGrid = heatmap;
        this.topTopics = Collections.unmodifiableList(topTopics);
        this.topAuthors = Collections.unmodifiableList(topAuthors);
        this.featureSources = Collections.unmodifiableList(sources);
        this.featureCounts = this.featureSources;
        this.activeDays = activeDays;
        this.authorCount = authorCount;
        this.topicCount = topicCount;
        this.tagOccurrences = topicMentions;
        this.repeatedWorks = repeatedWorks;
        this.visibleSegments = visits;
        this.endedSegments = endedVisits;
        this.visibleDurationMs = visibleMs;
        this.droppedCount = dropped;
        this.authorEvenness = authorEvenness;
        this.topicEvenness = topicEvenness;
        this.topAuthorShare = topAuthorShare;
        this.topTopicShare = topTopicShare;
        this.revisitShare = repeatShare;
        this.nightShare = lateNightShare;
        this.weekendShare = weekendShare;
        this.comparison = period;
        this.baselineWindow = period;
        this.last7Days = week;
        this.weekWindow = week;
        this.last30Days = month;
        this.monthWindow = month;
        this.insights = Collections.unmodifiableList(cards);
        this.topicHours = Collections.unmodifiableList(hourTopics);
        this.primaryLinks = this.topicHours;
        this.typeActions = Collections.unmodifiableList(typeActions);
        this.secondaryLinks = this.typeActions;
        this.coverageNotes = Collections.unmodifiableList(notes);
        this.notes = this.coverageNotes;
        this.rangeLabel = sampleNote;
        this.evidenceLevel = sampleNote;
        this.browseDays = activeDays;
        this.authorsAcrossFullDistribution = authorCount;
        this.topicsAcrossFullDistribution = topicCount;
        this.topicOccurrences = topicMentions;
        this.crossDayRepeatedWorks = repeatedWorks;
        this.capturedVisits = visits;
        this.finishedVisits = endedVisits;
        this.visibleMillis = visibleMs;
        this.queueDropped = dropped;
        this.authorDiversity = authorEvenness;
        this.topicDiversity = topicEvenness;
        this.crossDayRepeatShare = repeatShare;
        this.weekdayHours = heatmap;
        this.selectedComparison = period;
        this.weekComparison = week;
        this.monthComparison = month;
        this.compositeObservations = this.insights;
        this.coverageLimitations = this.coverageNotes;
        this.hourAndTopic = this.topicHours;
        this.typeAndAction = this.typeActions;
    }
}
