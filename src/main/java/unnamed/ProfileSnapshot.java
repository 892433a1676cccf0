package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable snapshot: lists are copied into unmodifiable lists and the histogram is cloned, so
 * later changes to the caller's inputs don't show through.
 */
public final class ProfileSnapshot {
    public final long bytes;
    public final long[] histogram;
    public final long startTime;
    public final List tags;
    public final List events;
    public final List labels;
    public final List notes;
    public final long endTime;
    public final int count;
    public final List spans;
    public final long maxTime;
    public final int errors;
    public final List samples;
    public final AnalyticsSource summary;
    public final long totalTime;
    /** The same lists under the names the analytics screen uses: views by post type, author, topic and module feature. */
    public final List postTypes;
    public final List authorRanking;
    public final List topicRanking;
    public final List moduleRanking;
    /** The same as summary. */
    public final AnalyticsSource source;
    /** The totals and lists under the names the exports use. */
    public final long views;
    /** The same as views. */
    public final long viewCount;
    /** The same as featureUses. */
    public final long triggerCount;
    /** Days in a row with records up to today (the same as errors). */
    public final int streakDays;
    public final long featureUses;
    public final long uniquePosts;
    /** The same as uniquePosts. */
    public final long postCount;
    public final int activeDays;
    public final List types;
    public final List authors;
    public final List topics;
    public final List features;
    public final long[] hours;
    public final AnalyticsSource daily;
    /** The same as histogram: views by hour of day. */
    public final long[] hourlyCounts;
    /** The same as notes: the recent records (TimestampedLabel). */
    public final List records;
    /** The same values under the names of the AI analysis document: unique posts, ad views, streak, daily trend (NamedTimestamp2), views by hour and the portrait digest. */
    public final long uniqueWorks, advertisementViews;
    public final int currentStreakDays;
    public final List<NamedTimestamp2> trend;
    public final long[] viewsByHour;
    public final AnalyticsSource portrait;

    /**
     * Zero totals, empty lists, a 24-slot histogram and a 7 by 24 summary grid of zeros.
     */
    public static ProfileSnapshot empty() {
        List list = Collections.EMPTY_LIST;
        long[] jArr = new long[24];
        List list2 = Collections.EMPTY_LIST;
        return new ProfileSnapshot(0L, 0L, 0L, 0L, 0, 0, 0L, list, list, list, list, list, jArr, list2, new AnalyticsSource("", "", Collections.EMPTY_LIST, (long[][]) Array.newInstance(Long.TYPE, 7, 24), Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, 0, 0, 0, 0L, 0L, 0L, 0L, 0L, 0L, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, PeriodComparison.empty(), PeriodComparison.empty(), PeriodComparison.empty(), Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, List.of((Object[]) new String[]{"尚无可用记录；采集默认关闭。"}), "暂无样本"));
    }

    /**
     * Order is start, end, total, max, count, errors, bytes, then samples, labels, tags, events,
     * spans, histogram, notes, summary.
     */
    public ProfileSnapshot(long j, long j2, long j3, long j4, int i, int i2, long j5, List list, List list2, List list3, List list4, List list5, long[] jArr, List list6, AnalyticsSource analyticsSource) {
        this.startTime = j;
        this.endTime = j2;
        this.totalTime = j3;
        this.maxTime = j4;
        this.count = i;
        this.errors = i2;
        this.bytes = j5;
        this.samples = copyList(list);
        this.labels = copyList(list2);
        this.tags = copyList(list3);
        this.events = copyList(list4);
        this.spans = copyList(list5);
        this.histogram = jArr.clone();
        this.notes = copyList(list6);
        this.summary = analyticsSource;
        this.postTypes = this.labels;
        this.authorRanking = this.tags;
        this.topicRanking = this.events;
        this.moduleRanking = this.spans;
        this.source = analyticsSource;
        this.views = j;
        this.viewCount = j;
        this.triggerCount = j2;
        this.streakDays = i2;
        this.featureUses = j2;
        this.uniquePosts = j3;
        this.postCount = j3;
        this.activeDays = i;
        this.types = this.labels;
        this.authors = this.tags;
        this.topics = this.events;
        this.features = this.spans;
        this.hours = this.histogram;
        this.daily = analyticsSource;
        this.hourlyCounts = this.histogram;
        this.records = this.notes;
        this.uniqueWorks = j3;
        this.advertisementViews = j4;
        this.currentStreakDays = i2;
        this.trend = this.samples;
        this.viewsByHour = this.histogram;
        this.portrait = analyticsSource;
    }

    /**
     * Copying before wrapping detaches the result from the caller's list; a null list throws.
     */
    public static List copyList(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
