/*
 * Builds a fixed-layout usage report out of Android views, and also serves several unrelated roles
 * chosen by the constructor: a segmented index pool, a snapshot of keys over an index range, a
 * reader for one record in a byte store, a tree of packed long nodes, and an HTTP status line. The
 * kind field records which constructor ran, and source, target and count are reused with a
 * different type and meaning in each role. Each method casts those fields to the types of one
 * role, so it only works on an instance built for that role. The node methods expect source and
 * target to hold long arrays, which none of these constructors assigns, so those arrays come
 * through the public fields. For the report, buildReport creates one instance over a light-mode
 * context, adds cards and numbered sections to its paper column in a fixed order, and returns that
 * column.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The ItemCollection methods size, values, keys and items read a record from a ListSourceState, so
 * they apply only to an instance made by the reader constructor (kind 2).
 */
public final class ReportBuilder implements ItemCollection {

   /**
    * Fixed per constructor: 0 changes, 1 size spec, 2 byte-store record, 3 segment pool, 4 key
    * snapshot, 6 report paper, 8 status line; the int constructor takes any value.
    */
   public final int kind;
   /**
    * Role-specific payload: the Context for the report, a Pool for segments, an ObjectIndexMap for
    * a key snapshot, a ListSourceState for a record, a long node array for the tree.
    */
   public Object source;
   /**
    * Role-specific companion: the paper column for the report, the last found Segment in the pool,
    * the key array in a snapshot, the traversal stack for the tree.
    */
   public Object target;
   /**
    * Role-specific counter: total pooled size, first index of a snapshot, byte offset of a record,
    * used longs in the node array, or the report's section number.
    */
   public int count;

   /**
    * Keeps the list of changes, a count and the motion event as the kind 0 payload.
    */
   public ReportBuilder(ArrayList changes, int count, MotionEvent event) {
      this.kind = 0;
      this.source = changes;
      this.count = count;
      this.target = event;
      // The list is checked only after the fields are set, and an empty list goes to
      // Logger.illegalArgument.
      if (changes.isEmpty()) {
         Logger.illegalArgument("changes cannot be empty");
         throw null;
      }
   }

   public ReportBuilder(SizeSpec spec) {
      this.kind = 1;
      this.source = spec;
   }

   public ReportBuilder(int kind) {
      this.kind = kind;
   }

   public ReportBuilder() {
      this.kind = 3;
      // A pool that starts with sixteen segment slots; appendSegment adds to it and count tracks
      // the total size covered.
      this.source = new Pool(new Segment[16]);
   }

   /**
    * The byte offset of the record in the reader's store is kept in count, and the debug target is
    * used only when debugInfo logs.
    */
   public ReportBuilder(ListSourceState reader, MethodItem debugTarget, int offset) {
      this.kind = 2;
      this.source = reader;
      this.target = debugTarget;
      this.count = offset;
   }

   // Collects the keys of every item between the range's first index and the last known item.
   public ReportBuilder(IndexRange range, ReportBuilder holder) {
      // Kind 4 snapshots the keys of holder, which must be a segment pool builder whose count is
      // the pooled size.
      this.kind = 4;
      ReportBuilder intervals = holder;
      // A negative range start goes to Checks.throwIllegalState before any indexing.
      int first = range.start;
      if (first < 0) {
         Checks.throwIllegalState("negative nearestRange.first");
      }

      // The end is clamped to the last pooled index; for a range 5..20 over a pool of size 8 the
      // copied indexes are 5..7.
      int last = Math.min(range.end, intervals.count - 1);
      // A range that lies wholly past the pooled size yields an empty key array, with source set
      // to DefaultFactory.DEFAULT instead of a map.
      if (last < first) {
         this.source = DefaultFactory.DEFAULT;
         this.target = new Object[0];
         this.count = 0;
      } else {
         // Keys are stored at index minus first, so count keeps first as the offset for later
         // reads of target.
         int size = last - first + 1;
         this.target = new Object[size];
         this.count = first;
         ObjectIndexMap keyIndexMap = new ObjectIndexMap(size);
         Pool pool = (Pool) intervals.source;
         if (first < 0 || first >= intervals.count) {
            Checks.throwIndexOutOfBounds("Index " + first + ", size " + intervals.count);
         }
         if (last < 0 || last >= intervals.count) {
            Checks.throwIndexOutOfBounds("Index " + last + ", size " + intervals.count);
         }
         if (last < first) {
            Checks.throwIllegalArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")");
         }

         // Segments lie back to back because appendSegment starts each one at the previous running
         // total, so walking slots forward from the one found for first visits increasing index
         // ranges with no gaps.
         int segmentIndex = SizeUtils.findSegmentIndex(first, pool);
         int segmentStart = ((Segment) pool.segments[segmentIndex]).start;
         while (segmentStart <= last) {
            Segment segment = (Segment) pool.segments[segmentIndex];
            ConfigSource keys = (ConfigSource) segment.entry.source;
            int start = segment.start;
            // Clips the segment to the requested range; with first 5, last 7 and a segment
            // starting at 6 of length 4, the loop covers 6..7.
            int index = Math.max(first, start);
            int end = Math.min(last, segment.length + start - 1);
            if (index <= end) {
               while (true) {
                  Object key;
                  // A segment with no ConfigSource, or a null value at that position, gets a
                  // DefaultLazyKey built from the absolute index.
                  if (keys == null || (key = keys.valueAt(index - start)) == null) {
                     key = new DefaultLazyKey(index);
                  }

                  // Each index is recorded with its key so indexOf can later map a key back to the
                  // index it was taken from.
                  keyIndexMap.put(index, key);
                  ((Object[]) this.target)[index - this.count] = key;
                  if (index == end) {
                     break;
                  }

                  ++index;
               }
            }

            // Advancing by the segment's length keeps segmentStart equal to the start of the next
            // slot's segment, ending the walk once it passes last.
            segmentStart += segment.length;
            ++segmentIndex;
         }

         // The map replaces source only after the whole range is filled, so indexOf sees every
         // collected key.
         this.source = keyIndexMap;
      }
   }

   /**
    * The report role: source is the context every view is created with, and target is the paper
    * column all sections are added to.
    */
   public ReportBuilder(Context context) {
      this.kind = 6;
      this.source = context;
      LinearLayout paper = this.newColumn();
      this.target = paper;
      paper.setTag("report.paper");
      // The paper's padding and its 540-wide layout params are raw pixel values; buildReport's
      // fixed density context makes the layout come out at the same pixel size everywhere.
      paper.setBackgroundColor(-1);
      paper.setPadding(34, 36, 34, 30);
      paper.setLayoutParams(new LinearLayout.LayoutParams(540, -2));
   }

   /**
    * The status line role: version in source, status code in count, reason text in target, read
    * back by toString.
    */
   public ReportBuilder(HttpVersion version, int code, String message) {
      this.kind = 8;
      this.source = version;
      this.count = code;
      this.target = message;
   }

   /**
    * Assembles the whole report on a fresh builder: header, a 2×2 metric grid, an overview
    * section, portrait cards from snapshot.summary, fallback sections when there are no daily
    * stats, rank sections, recent records, history, the AI section, a bounds section and a footer
    * line.
    */
   public static LinearLayout buildReport(Context context, ProfileSnapshot snapshot, String scopeLabel, long generatedAt, AiAnalysis analysis, String analysisDetail, String analysisSource, long analyzedAt) {
      // snapshot.bytes is used as the first record time; zero or below shows a placeholder note in
      // the history section instead of a date.
      long firstRecordAt = snapshot.bytes;
      List notes = snapshot.notes;
      List events = snapshot.events;
      List tags = snapshot.tags;
      Context appContext = context.getApplicationContext();
      // A copied Configuration is changed so the caller's context and its configuration are left
      // as they are.
      Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
      // At density 160 one dp equals one pixel, and with font scale 1.0 one sp does too, so all
      // sizes in the report are device independent pixels.
      configuration.densityDpi = 160;
      configuration.fontScale = 1.0F;
      // The report always renders in light mode.
      configuration.uiMode = configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK | Configuration.UI_MODE_NIGHT_NO;
      // Every view below is created from this context, so it picks up the fixed density, font
      // scale and day mode.
      Context reportContext = appContext.createConfigurationContext(configuration);
      // The builder's count starts at zero, so the first addSection call is numbered 01.
      ReportBuilder builder = new ReportBuilder(reportContext);
      TextView eyebrow = builder.createText("XAI  /  LOCAL INSIGHTS", 11, -16220288, true);
      eyebrow.setLetterSpacing(0.12F);
      // The paper is created by the builder's constructor; the header views go into it before any
      // section.
      LinearLayout paper = (LinearLayout) builder.target;
      paper.addView(eyebrow, matchWrapParams());
      TextView heading = builder.createText("\u6211\u7684\u672c\u5730\u4f7f\u7528\u62a5\u544a", 29, -15193030, true);
      heading.setPadding(0, 14, 0, 9);
      paper.addView(heading, matchWrapParams());
      paper.addView(builder.createText("\u770b\u89c1\u8bb0\u5f55\uff0c\u4e5f\u4fdd\u7559\u672a\u77e5", 14, -10390914, false), matchWrapParams());
      TextView scope = builder.createText(scopeLabel + "\n\u62a5\u544a\u751f\u6210  " + formatDate(generatedAt, "yyyy-MM-dd HH:mm"), 12, -10390914, false);
      scope.setPadding(0, 18, 0, 20);
      paper.addView(scope, matchWrapParams());
      View rule = new View(reportContext);
      rule.setBackgroundColor(-16220288);
      // A short accent rule 52 pixels wide and 3 high sits under the header text.
      paper.addView(rule, new LinearLayout.LayoutParams(52, 3));
      ViewGroup grid = builder.newColumn();
      LinearLayout.LayoutParams gridParams = matchWrapParams();
      gridParams.topMargin = 25;
      paper.addView(grid, gridParams);
      // The four labels line up by position with the metrics array built below, so their order
      // must stay the same.
      String[] metricLabels = new String[]{"\u6d4f\u89c8\u63a5\u89e6", "\u72ec\u7acb\u5e16\u5b50", "\u529f\u80fd\u89e6\u53d1", "\u6d3b\u8dc3\u5929\u6570"};
      long views = snapshot.startTime;
      long[] hourCounts = snapshot.histogram;
      long adContacts = snapshot.maxTime;
      List dailyLabels = snapshot.labels;
      AnalyticsSource summary = snapshot.summary;
      long uniquePosts = snapshot.totalTime;
      long featureTriggers = snapshot.endTime;
      long activeDays = snapshot.count;
      // The snapshot fields are used as they stand: views come from startTime, unique posts from
      // totalTime, feature triggers from endTime and active days from count.
      long[] metrics = new long[]{views, uniquePosts, featureTriggers, activeDays};

      // Two rows of two tiles; each tile is a vertical column with a rounded background, a small
      // label and a large formatted value.
      for (int row = 0; row < 2; ++row) {
         ViewGroup rowGroup = new LinearLayout(reportContext);

         for (int col = 0; col < 2; ++col) {
            // Maps the grid cell to a metric; row 1, column 0 gives index 2, the feature trigger
            // count.
            int index = row * 2 + col;
            LinearLayout tile = builder.newColumn();
            tile.setPadding(18, 15, 18, 15);
            GradientDrawable background = new GradientDrawable();
            background.setColor(-919560);
            background.setCornerRadius(10.0F);
            tile.setBackground(background);
            tile.addView(builder.createText(metricLabels[index], 12, -10390914, false), matchWrapParams());
            TextView value = builder.createText(formatCount(metrics[index]), 28, -15193030, true);
            value.setPadding(0, 5, 0, 0);
            tile.addView(value, matchWrapParams());
            // Zero width with weight 1 makes the two tiles in a row share its width equally.
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            tileParams.bottomMargin = 10;
            // Only the left tile gets a right margin, which forms the gap between the two tiles.
            if (col == 0) {
               tileParams.rightMargin = 10;
            }

            rowGroup.addView(tile, tileParams);
         }

         grid.addView(rowGroup, matchWrapParams());
      }

      // The first numbered section; its paragraphs depend on the ad contact count and on whether
      // both recorded counters are zero.
      LinearLayout overview = builder.addSection("\u8bb0\u5f55\u6982\u89c8", "\u672c\u5730\u7edf\u8ba1 \u00b7 \u5df2\u8bb0\u5f55\u4e8b\u4ef6");
      builder.addParagraph(overview, "\u6d4f\u89c8\u6b21\u6570\u8868\u793a\u5df2\u63a5\u5165\u7684\u5185\u5bb9\u63a5\u89e6\uff0c\u72ec\u7acb\u5e16\u5b50\u6309\u672c\u5730\u6807\u8bc6\u53bb\u91cd\uff1b\u529f\u80fd\u6b21\u6570\u8868\u793a\u89e6\u53d1\uff0c\u4e0d\u7b49\u4e8e\u8bf7\u6c42\u6210\u529f\u3002");
      // The ad contact line appears only when snapshot.maxTime is above zero.
      if (adContacts > 0L) {
         builder.addParagraph(overview, "\u5176\u4e2d\u5e7f\u544a\u63a5\u89e6 " + formatCount(adContacts) + " \u6b21\u3002");
      }

      // The placeholder appears only when snapshot.startTime and snapshot.endTime, the view and
      // feature trigger counts, are both zero.
      if (snapshot.startTime == 0L && snapshot.endTime == 0L) {
         builder.addParagraph(overview, "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u4fdd\u7559\u8bb0\u5f55\u3002\u7a7a\u767d\u4e0d\u4ee3\u8868\u6ca1\u6709\u4f7f\u7528\u3002");
      }

      // The portrait cards come from a ConfigProvider wrapped around this builder, and the
      // PortraitReportRenderer draws text, charts and disclosures into them.
      ConfigProvider cards = new ConfigProvider(0, builder);
      PortraitReportRenderer renderer = new PortraitReportRenderer(reportContext, summary, cards);
      LinearLayout portrait = cards.addCard("\u8fd9\u6bb5\u65f6\u95f4\u7684\u4f60");
      portrait.setTag("analytics.portrait.overview");
      renderer.addText(portrait, "\u7531\u672c\u5730\u884c\u4e3a\u8bb0\u5f55\u62fc\u51fa\u7684\u9636\u6bb5\u4fa7\u5199", 13, -9866374, false);
      String rangeLabel = summary.rangeLabel;
      long dwellMs = summary.visibleDurationMs;
      long endedSegments = summary.endedSegments;
      long visibleSegments = summary.visibleSegments;
      List typeActions = summary.typeActions;
      List topicHours = summary.topicHours;
      PeriodComparison comparison = summary.comparison;
      long[][] weekHourCounts = summary.weekHourCounts;
      int authorCount = summary.authorCount;
      int topicCount = summary.topicCount;
      List featureSources = summary.featureSources;
      List topAuthors = summary.topAuthors;
      List topTopics = summary.topTopics;
      List dailyStats = summary.dailyStats;
      renderer.addText(portrait, rangeLabel + " \u00b7 " + summary.startDate + " \u2014 " + summary.endDate, 13, -9866374, false);
      List insights = summary.insights;
      // With no insights a fallback paragraph is shown, and the loop below then adds nothing.
      if (insights.isEmpty()) {
         renderer.addText(portrait, "\u8fd8\u6ca1\u6709\u8db3\u591f\u7684\u8bb0\u5f55\u6765\u63cf\u8ff0\u4f60\u3002\u7ee7\u7eed\u4f7f\u7528\u540e\uff0c\u5185\u5bb9\u3001\u8282\u594f\u4e0e\u5de5\u5177\u4e60\u60ef\u4f1a\u9010\u6e10\u6e05\u6670\u3002", 14, -14735571, false);
      }

      // Each insight gets a subheading, its text and a disclosure of evidence and limits, tagged
      // with the card's key.
      for (InsightCard card : (List<InsightCard>) insights) {
         renderer.addSubheading(portrait, card.title);
         renderer.addText(portrait, card.text, 14, -14735571, false);
         // The disclosure body is the evidence and the limits joined by one newline.
         renderer.addDisclosure(portrait, "\u67e5\u770b\u4f9d\u636e\u4e0e\u8fb9\u754c", card.evidence + "\n" + card.limits, "analytics.portrait.evidence.".concat(card.key));
      }

      renderer.addDisclosure(portrait, "\u8fd9\u4efd\u4fa7\u5199\u77e5\u9053\u4ec0\u4e48\u3001\u8fd8\u4e0d\u77e5\u9053\u4ec0\u4e48", String.join("\n\n", summary.coverageNotes) + "\n\n\u5237\u5230\u63cf\u8ff0\u5185\u5bb9\u63a5\u89e6\uff0c\u4e0d\u80fd\u5355\u72ec\u8bc1\u660e\u559c\u6b22\u3002\u8bb0\u5f55\u7a7a\u767d\u4e0d\u7b49\u4e8e\u6ca1\u6709\u4f7f\u7528\uff1b\u81ea\u52a8\u89e6\u53d1\u4e0d\u80fd\u5f53\u4f5c\u4e3b\u52a8\u9009\u62e9\u3002\n\u8fd9\u4e0d\u662f\u5fc3\u7406\u6d4b\u8bc4\uff0c\u4e0d\u63a8\u65ad\u804c\u4e1a\u3001\u5065\u5eb7\u3001\u653f\u6cbb\u6216\u7a33\u5b9a\u4eba\u683c\u3002", "analytics.portrait.coverage");
      // The calendar and content type cards are drawn only when there are daily stats; without
      // them the fallback trend sections further down are used.
      boolean noDailyStats = dailyStats.isEmpty();
      int[] palette = PortraitReportRenderer.PALETTE;
      if (!noDailyStats) {
         LinearLayout calendarCard = cards.addCard("\u6d4f\u89c8\u8db3\u8ff9 \u00b7 \u65e5\u671f\u70ed\u529b\u56fe");
         // Keeps at most the last 84 days, twelve weeks; for 100 days the sublist is from index 16
         // to 100.
         List recentDays = dailyStats.subList(Math.max(0, dailyStats.size() - 84), dailyStats.size());
         TextView calendarSelection = renderer.addText(calendarCard, "\u6309\u65e5\u671f\u6392\u5217\u7684\u672c\u5730\u6d4f\u89c8\u8bb0\u5f55", 13, -9866374, false);
         calendarSelection.setTag("analytics.portrait.calendar.selection");
         StatsChartView calendarChart = new StatsChartView(reportContext, recentDays, new TextAnnouncer(calendarSelection, 2), 1);
         // Height grows by 22 per week row plus 38, at least 108; 84 days give ceil(90/7) = 13
         // rows, so 13 × 22 + 38 = 324, and 10 days give 104, raised to 108.
         renderer.addChart(calendarCard, calendarChart, "calendar", Math.max(108, (int) Math.ceil((recentDays.size() + 6) / 7.0) * 22 + 38));
         // An extra caption is appended only when more than 84 days exist, meaning the chart shows
         // only the most recent ones.
         renderer.addText(calendarCard, "\u8272\u5f69\u8868\u793a\u6d4f\u89c8\u6b21\u6570\uff1b\u7a7a\u5fc3\u683c\u8868\u793a\u65e0\u4fdd\u7559\u4e8b\u4ef6\uff0c\u53ef\u80fd\u662f\u91c7\u96c6\u5173\u95ed\u6216\u672a\u8986\u76d6\u3002"
               .concat(dailyStats.size() > 84 ? "\u5f53\u524d\u5c55\u793a\u8303\u56f4\u5185\u6700\u8fd1 84 \u5929\u3002" : ""), 13, -9866374, false);
         LinearLayout typesCard = cards.addCard("\u5185\u5bb9\u6784\u6210 \u00b7 \u968f\u65f6\u95f4\u53d8\u5316");
         ArrayList columns = new ArrayList();
         LinkedHashMap typeColors = new LinkedHashMap();
         // For 14 days the bucket size is ceil(14/6) = 3, giving buckets starting at 0, 3, 6, 9
         // and 12, the last holding two days.
         int bucketSize = Math.max(1, (int) Math.ceil(dailyStats.size() / 6.0));
         int next;

         // Groups the days into at most six buckets and sums the content type counts of each.
         for (int from = 0; from < dailyStats.size(); from = next) {
            next = from + bucketSize;
            int to = Math.min(next, dailyStats.size());
            LinkedHashMap bucketCounts = new LinkedHashMap();

            for (int day = from; day < to; ++day) {
               for (Map.Entry entry : (Set<Map.Entry>) ((DailyStats) dailyStats.get(day)).typeCounts.entrySet()) {
                  // Counts for the same type across the bucket's days are combined through
                  // CountMerger in a per-bucket map that keeps first-seen order.
                  bucketCounts.merge((String) entry.getKey(), (Long) entry.getValue(), new CountMerger(1));
                  // Colors are assigned in first-seen order across all buckets, so a type keeps
                  // one color in every column; with more than nine types the palette repeats.
                  if (!typeColors.containsKey(entry.getKey())) {
                     typeColors.put((String) entry.getKey(), palette[typeColors.size() % 9]);
                  }
               }
            }

            // Labels of ten or more characters lose their first five characters and have hyphens
            // turned into slashes; shorter labels are used as they are.
            String fromDate = ((DailyStats) dailyStats.get(from)).date;
            if (fromDate.length() >= 10) {
               fromDate = fromDate.substring(5).replace('-', '/');
            }

            String toDate = ((DailyStats) dailyStats.get(to - 1)).date;
            if (toDate.length() >= 10) {
               toDate = toDate.substring(5).replace('-', '/');
            }

            // A bucket whose first and last labels are the same shows that label alone; otherwise
            // the two are joined with a dash.
            columns.add(new ChartSegment(!fromDate.equals(toDate) ? Concat.three(fromDate, "\u2014", toDate) : fromDate, bucketCounts));
         }

         TextView typesSelection = renderer.addText(typesCard, "\u6bcf\u884c\u5f52\u4e00\u4e3a 100%\uff0c\u8272\u5e26\u8868\u793a\u8be5\u65f6\u6bb5\u7684\u5185\u5bb9\u6784\u6210", 13, -9866374, false);
         typesSelection.setTag("analytics.portrait.types.selection");
         StackedBarView typesChart = new StackedBarView(reportContext, columns, typeColors, new TextAnnouncer(typesSelection, 3));
         // Each column gets 52 pixels of height, at least 76; five columns give 260.
         renderer.addChart(typesCard, typesChart, "types", Math.max(76, columns.size() * 52));

         // The legend walks typeColors in insertion order, matching the order in which colors were
         // handed out.
         for (Map.Entry entry : (Set<Map.Entry>) typeColors.entrySet()) {
            renderer.addLegendRow(typesCard, (String) entry.getKey(), (Integer) entry.getValue());
         }

         renderer.addText(typesCard, "\u6bd4\u8f83\u7684\u662f\u5df2\u8bb0\u5f55\u5185\u5bb9\u6784\u6210\uff1b\u7a7a\u884c\u8868\u793a\u7f3a\u5c11\u8bb0\u5f55\u3002\u6587\u5b57\u3001\u56fe\u7247\u3001GIF \u5206\u5f00\u7edf\u8ba1\uff1b\u89c6\u9891\u65f6\u957f \u2265 5 \u5206\u949f\u8ba1\u4e3a\u957f\u89c6\u9891\u3002", 13, -9866374, false);
      }

      // The topics card is shown when there are top topics or a positive topic count; with a count
      // but no list it shows a placeholder instead of a chart.
      if (!topTopics.isEmpty() || topicCount > 0) {
         LinearLayout topicsCard = cards.addCard("\u8bdd\u9898\u6392\u884c \u00b7 \u4f60\u7684\u5185\u5bb9\u5730\u56fe");
         if (topTopics.isEmpty()) {
            renderer.addText(topicsCard, "\u6682\u65e0\u53ef\u8bc6\u522b\u8bdd\u9898\uff0c\u4e0d\u80fd\u636e\u6b64\u5224\u65ad\u5174\u8da3\u662f\u5426\u5e7f\u6cdb\u3002", 14, -9866374, false);
         } else {
            TextView topicsSelection = renderer.addText(topicsCard, "\u9762\u79ef\u4ee3\u8868\u8bdd\u9898\u51fa\u73b0\u6b21\u6570\uff0c\u5b8c\u6574\u540d\u79f0\u4e0e\u6b21\u6570\u5217\u4e8e\u56fe\u4e0b", 13, -9866374, false);
            topicsSelection.setTag("analytics.portrait.topics.selection");
            renderer.addChart(topicsCard, new StatsChartView(reportContext, topTopics, new TextAnnouncer(topicsSelection, 4), 2), "topics", 230);

            // Legend rows take palette colors by position, index modulo nine.
            for (int index = 0; index < topTopics.size(); ++index) {
               NamedTimestamp2 topic = (NamedTimestamp2) topTopics.get(index);
               renderer.addLegendRow(topicsCard, topic.name + " \u00b7 " + PortraitReportRenderer.formatCount(topic.count) + " \u6b21", palette[index % 9]);
            }
         }

         renderer.addText(topicsCard, "\u8bc6\u522b\u5230 " + PortraitReportRenderer.formatCount(topicCount) + " \u4e2a\u8bdd\u9898\uff0c\u5171 " + PortraitReportRenderer.formatCount(summary.tagOccurrences) + " \u6b21\u6807\u7b7e\u51fa\u73b0\u3002\u4e00\u4e2a\u5e16\u5b50\u53ef\u80fd\u6709\u591a\u4e2a\u8bdd\u9898\uff1b\u6807\u7b7e\u4e0d\u662f\u72ec\u7acb\u5e16\u5b50\uff0c\u4e5f\u4e0d\u662f\u4f7f\u7528\u8005\u81ea\u8ff0\u5174\u8da3\u3002", 13, -9866374, false);
      }

      // Same rule as topics: the card appears when there is a list or a positive author count, and
      // only a list gets the chart and ranked rows.
      if (!topAuthors.isEmpty() || authorCount > 0) {
         LinearLayout authorsCard = cards.addCard("\u4f5c\u8005\u6392\u884c \u00b7 \u63a5\u89e6\u6765\u6e90\u66f2\u7ebf");
         if (topAuthors.isEmpty()) {
            renderer.addText(authorsCard, "\u6682\u65e0\u53ef\u8bc6\u522b\u4f5c\u8005\uff0c\u6682\u4e0d\u80fd\u63cf\u8ff0\u63a5\u89e6\u6765\u6e90\u3002", 14, -9866374, false);
         } else {
            TextView authorsSelection = renderer.addText(authorsCard, "\u6309\u51fa\u73b0\u6b21\u6570\u6392\u5e8f\uff0c\u66f2\u7ebf\u8868\u793a\u7d2f\u8ba1\u5360\u6bd4", 13, -9866374, false);
            authorsSelection.setTag("analytics.portrait.authors.selection");
            renderer.addChart(authorsCard, new StatsChartView(reportContext, topAuthors, new TextAnnouncer(authorsSelection, 0), 0), "authors", 185);

            // The rank is raised before it is printed, so rows are numbered from 1.
            int rank = 0;
            while (rank < topAuthors.size()) {
               NamedTimestamp2 author = (NamedTimestamp2) topAuthors.get(rank);
               ++rank;
               renderer.addText(authorsCard, rank + "  " + author.name + " \u00b7 " + PortraitReportRenderer.formatCount(author.count) + " \u6b21", 13, -9866374, false);
            }
         }

         renderer.addText(authorsCard, "\u5171\u63a5\u89e6 " + PortraitReportRenderer.formatCount(authorCount) + " \u4f4d\u53ef\u8bc6\u522b\u4f5c\u8005\u3002\u8de8\u65e5\u518d\u6b21\u9047\u89c1\u7684\u5e16\u5b50\u5360\u6bd4 " + PortraitReportRenderer.formatPercent(summary.revisitShare) + "\u3002\u53cd\u590d\u5237\u5230\u53ef\u80fd\u6765\u81ea\u63a8\u8350\uff0c\u4e0d\u7b49\u4e8e\u4e3b\u52a8\u5173\u6ce8\u6216\u91cd\u770b\u3002", 13, -9866374, false);
      }

      // The rhythm card is shown only if at least one cell of the week by hour counts is positive.
      boolean hasRhythm = false;
      for (long[] dayCounts : weekHourCounts) {
         for (long hourCount : dayCounts) {
            if (hourCount > 0L) {
               hasRhythm = true;
            }
         }
      }

      if (hasRhythm) {
         LinearLayout rhythmCard = cards.addCard("\u4e00\u5468\u8282\u594f \u00b7 \u661f\u671f \u00d7 \u5c0f\u65f6");
         TextView rhythmSelection = renderer.addText(rhythmCard, "\u989c\u8272\u6df1\u6d45\u8868\u793a\u5404\u661f\u671f\u3001\u5c0f\u65f6\u7684\u8bb0\u5f55\u6b21\u6570", 13, -9866374, false);
         rhythmSelection.setTag("analytics.portrait.rhythm.selection");
         renderer.addChart(rhythmCard, new TrendChartView(reportContext, weekHourCounts, new TextAnnouncer(rhythmSelection, 5), 1), "rhythm", 220);
         renderer.addText(rhythmCard, "\u6309\u4e8b\u4ef6\u53d1\u751f\u65f6\u7684\u672c\u5730\u65f6\u95f4\u7edf\u8ba1\u3002\u591c\u95f4\uff080\u20145 \u65f6\uff09\u5360 " + PortraitReportRenderer.formatPercent(summary.nightShare) + "\uff0c\u5468\u672b\u5360 " + PortraitReportRenderer.formatPercent(summary.weekendShare) + "\u3002\u6240\u9009\u8303\u56f4\u7684\u5de5\u4f5c\u65e5\u548c\u5468\u672b\u5929\u6570\u53ef\u80fd\u4e0d\u540c\uff1b\u4e0d\u4ee3\u8868\u7761\u7720\u6216\u751f\u6d3b\u4f5c\u606f\u3002", 13, -9866374, false);
      }

      // A comparison is drawn only when one exists and its current start label is not empty.
      if (comparison != null && !comparison.currentStart.isEmpty()) {
         LinearLayout changeCard = cards.addCard("\u6700\u8fd1\u7684\u53d8\u5316 \u00b7 \u4e0e\u81ea\u5df1\u5bf9\u7167");
         if (comparison == null) {
            renderer.addText(changeCard, "\u6682\u65e0\u53ef\u6bd4\u8f83\u7684\u524d\u4e00\u65f6\u6bb5\u3002", 14, -9866374, false);
         } else {
            renderer.addText(changeCard, "\u672c\u671f " + comparison.currentStart + " \u2014 " + comparison.currentEnd + "\n\u524d\u671f " + comparison.previousStart + " \u2014 " + comparison.previousEnd, 13, -9866374, false);
            renderer.addText(changeCard, "\u8bb0\u5f55\u8986\u76d6\u5c1a\u4e0d\u5b8c\u6574\uff0c\u6682\u4e0d\u5224\u65ad\u4e0a\u5347\u6216\u4e0b\u964d\u3002", 14, -14735571, true);
            TextView comparisonSelection = renderer.addText(changeCard, "\u7070\u70b9\u4e3a\u524d\u671f\uff0c\u84dd\u70b9\u4e3a\u672c\u671f\uff1b\u6bcf\u9879\u4f7f\u7528\u72ec\u7acb\u523b\u5ea6", 13, -9866374, false);
            comparisonSelection.setTag("analytics.portrait.comparison.selection");
            renderer.addChart(changeCard, new TrendChartView(reportContext, comparison, new TextAnnouncer(comparisonSelection, 1), 0), "comparison", 155);
            renderer.addText(changeCard, comparison.note, 13, -9866374, false);
            renderer.addSubheading(changeCard, "\u8bdd\u9898\u8fc1\u79fb \u00b7 \u524d\u671f \u2192 \u672c\u671f");
            // Both topic lists go through filterOthers before they are compared.
            ArrayList currentTopics = PortraitReportRenderer.filterOthers(comparison.currentTopics);
            ArrayList previousTopics = PortraitReportRenderer.filterOthers(comparison.previousTopics);
            // The rank rows need both periods to have topics; otherwise one caption says which
            // side is missing.
            if (!currentTopics.isEmpty() && !previousTopics.isEmpty()) {
               ArrayList shownTopics = new ArrayList();

               // Up to three current topics come first, then up to three previous topics not
               // already listed, five names at most; current A, B, C and previous B, D, E give A,
               // B, C, D, E.
               for (int index = 0; index < Math.min(3, currentTopics.size()); ++index) {
                  shownTopics.add(((NamedTimestamp2) currentTopics.get(index)).name);
               }

               for (int index = 0; index < Math.min(3, previousTopics.size()) && shownTopics.size() < 5; ++index) {
                  String name = ((NamedTimestamp2) previousTopics.get(index)).name;
                  if (!shownTopics.contains(name)) {
                     shownTopics.add(name);
                  }
               }

               // Each row shows the topic's rank text in the previous list, an arrow, then its
               // rank text in the current list, tagged with its row index.
               for (int index = 0; index < shownTopics.size(); ++index) {
                  String name = (String) shownTopics.get(index);
                  renderer.addText(changeCard, name + "\n" + PortraitReportRenderer.rankText(previousTopics, name) + "  \u2192  " + PortraitReportRenderer.rankText(currentTopics, name), 13, -9866374, false)
                        .setTag("analytics.portrait.comparison.topics.row." + index);
               }

               renderer.addText(changeCard, "\u5c55\u793a\u4e24\u671f\u4e3b\u8981\u8bdd\u9898\u7684\u540d\u6b21\u548c\u8bb0\u5f55\u6b21\u6570\u3002\u672a\u5217\u5165\u6458\u8981\u4e0d\u7b49\u4e8e\u96f6\uff1b\u4eca\u5929\u5c1a\u672a\u7ed3\u675f\uff0c\u6b21\u6570\u53d7\u91c7\u96c6\u8986\u76d6\u5f71\u54cd\u3002\u699c\u5355\u8fc1\u79fb\u4e0d\u76f4\u63a5\u7b49\u4e8e\u5174\u8da3\u6539\u53d8\u3002", 13, -9866374, false);
            } else {
               // The caption's prefix depends on which list is empty: one prefix when both are,
               // one when only the current is, one when only the previous is.
               renderer.addText(changeCard, (currentTopics.isEmpty() && previousTopics.isEmpty() ? "\u4e24\u671f"
                     : currentTopics.isEmpty() ? "\u672c\u671f" : "\u524d\u671f")
                     .concat("\u7f3a\u5c11\u53ef\u6bd4\u8bdd\u9898\u8bb0\u5f55\uff0c\u6682\u4e0d\u5224\u65ad\u4e3b\u9898\u53d8\u5316\u3002\u91c7\u96c6\u7a7a\u767d\u6216\u672a\u8bc6\u522b\u8bdd\u9898\u4e0d\u4ee3\u8868\u6ca1\u6709\u5174\u8da3\u3002"),
                     13, -9866374, false).setTag("analytics.portrait.comparison.topics.empty");
            }

            // The last 7 and last 30 day summaries are added only when present, and only inside
            // the comparison card.
            PeriodComparison lastWeek = summary.last7Days;
            if (lastWeek != null) {
               renderer.addPeriodSummary(changeCard, "\u6700\u8fd1 7 \u5929", lastWeek);
            }

            PeriodComparison lastMonth = summary.last30Days;
            if (lastMonth != null) {
               renderer.addPeriodSummary(changeCard, "\u6700\u8fd1 30 \u5929", lastMonth);
            }
         }
      }

      // The actions card appears when any of its sources has data, including positive segment
      // counts or dwell time.
      if (!featureSources.isEmpty() || !topicHours.isEmpty() || !typeActions.isEmpty() || visibleSegments > 0L || endedSegments > 0L || dwellMs > 0L) {
         LinearLayout actionsCard = cards.addCard("\u4ece\u63a5\u89e6\u5230\u884c\u52a8 \u00b7 \u5173\u8054\u7ebf\u7d22");
         if (!featureSources.isEmpty()) {
            renderer.addSubheading(actionsCard, "\u529f\u80fd\u89e6\u53d1\u6765\u6e90");

            for (NamedTimestamp2 featureSource : (List<NamedTimestamp2>) featureSources) {
               renderer.addText(actionsCard, featureSource.name + " \u00b7 " + PortraitReportRenderer.formatCount(featureSource.count) + " \u6b21", 13, -9866374, false);
            }
         }

         // The placeholder appears when both cross tables would be missing, even if feature
         // sources were listed above it.
         if (topicHours.isEmpty() && typeActions.isEmpty()) {
            renderer.addText(actionsCard, "\u5c1a\u65e0\u53ef\u5173\u8054\u7684\u8bb0\u5f55\u3002\u4e0d\u80fd\u628a\u72ec\u7acb\u7684\u591c\u95f4\u6b21\u6570\u3001\u8bdd\u9898\u6b21\u6570\u4e0e\u4fdd\u5b58\u6b21\u6570\u62fc\u6210\u540c\u4e00\u6b21\u884c\u4e3a\u3002", 14, -9866374, false);
         }

         if (!topicHours.isEmpty()) {
            renderer.addSubheading(actionsCard, "\u540c\u4e00\u6b21\u63a5\u89e6\u4e2d\u7684\u8bdd\u9898\u4e0e\u65f6\u6bb5");
            renderer.addCrossTable(actionsCard, topicHours, "topicHours");
            renderer.addText(actionsCard, "\u65f6\u6bb5\u6307\u53ef\u89c1\u7247\u6bb5\u5f00\u59cb\u7684\u5c0f\u65f6\uff1b\u6bcf\u6bb5\u53ef\u542b\u591a\u4e2a\u8bdd\u9898\u3002\u8fd9\u91cc\u4e0d\u662f\u505c\u7559\u65f6\u957f\u5206\u5e03\u3002", 13, -9866374, false);
         }

         if (!typeActions.isEmpty()) {
            renderer.addSubheading(actionsCard, "\u540c\u4e00\u6b21\u63a5\u89e6\u4e2d\u7684\u5185\u5bb9\u4e0e\u52a8\u4f5c");
            renderer.addCrossTable(actionsCard, typeActions, "typeActions");
         }

         // Visible and ended segment counts are joined with the dwell total in one sentence.
         StringBuilder dwellText = new StringBuilder("\u53ef\u89c1\u7247\u6bb5 ").append(PortraitReportRenderer.formatCount(visibleSegments))
               .append(" \u6bb5\uff1b\u5df2\u7ed3\u675f ").append(PortraitReportRenderer.formatCount(endedSegments))
               .append(" \u6bb5\uff0c\u786e\u8ba4\u53ef\u89c1\u505c\u7559\u5408\u8ba1 ");
         StringBuilder durationText;
         String unit;
         // Under a minute the dwell shows whole seconds, otherwise whole minutes, both truncated:
         // 59,999 ms gives 59 and 125,000 ms gives 2.
         if (dwellMs < 60000L) {
            durationText = new StringBuilder();
            durationText.append(dwellMs / 1000L);
            unit = " \u79d2";
         } else {
            durationText = new StringBuilder();
            durationText.append(dwellMs / 60000L);
            unit = " \u5206\u949f";
         }

         renderer.addText(actionsCard, BuilderConcat.appendAndBuild(dwellText, durationText.append(unit).toString(),
               "\u3002\u505c\u7559\u4e0d\u7b49\u4e8e\u5b8c\u6574\u89c2\u770b\u6216\u559c\u6b22\uff1b\u81ea\u52a8\u884c\u4e3a\u5355\u72ec\u6807\u6ce8\u3002"), 13, -9866374, false);
      }

      // These fallback sections are added only when the portrait had no daily stats to chart.
      if (dailyStats.isEmpty()) {
         LinearLayout trendSection = builder.addSection("\u6d4f\u89c8\u8d8b\u52bf", "\u672c\u5730\u7edf\u8ba1 \u00b7 \u6309\u65e5\u671f\u6c47\u603b");
         if (dailyLabels.isEmpty()) {
            builder.addParagraph(trendSection, "\u6682\u65e0\u8d8b\u52bf\u8bb0\u5f55\u3002");
         } else {
            // The daily chart is 150 pixels high, followed by one note per day with its label and
            // count.
            trendSection.addView(new DailyChartView(reportContext, dailyLabels), new LinearLayout.LayoutParams(-1, 150));

            for (NamedTimestamp2 day : (List<NamedTimestamp2>) dailyLabels) {
               builder.addNote(trendSection, day.label + "  \u00b7  " + formatCount(day.count) + " \u6b21");
            }
         }

         // The note returned by addRankSection's section follows the post type ranking.
         builder.addNote(builder.addRankSection("\u5e16\u5b50\u7c7b\u578b", "\u6682\u65e0\u5e16\u5b50\u7c7b\u578b\u8bb0\u5f55\u3002", snapshot.postTypes), "\u5206\u522b\u7edf\u8ba1\u6587\u5b57\u3001\u56fe\u7247\u3001GIF\u3001\u77ed\u89c6\u9891\u548c\u957f\u89c6\u9891\u5e16\u5b50\u3002\u957f\u89c6\u9891\u4e3a\u65f6\u957f \u2265 5 \u5206\u949f\u7684\u89c6\u9891\uff1b\u65e0\u6cd5\u8bc6\u522b\u7684\u5185\u5bb9\u5217\u4e3a\u672a\u77e5\u6216\u5176\u4ed6\u3002\u53ef\u89c1\u4e8b\u4ef6\u4e0d\u4ee3\u8868\u5b8c\u6574\u64ad\u653e\u6216\u89c2\u770b\u65f6\u957f\u3002");
         LinearLayout hoursSection = builder.addSection("\u4e00\u5929\u4e2d\u7684\u63a5\u89e6\u65f6\u6bb5", "\u672c\u5730\u7edf\u8ba1 \u00b7 \u5f53\u5730\u65f6\u95f4");

         // Only hours with a positive count get a row; the label wraps at midnight, so hour 23
         // reads 23:00 to 00:00.
         for (int hour = 0; hour < hourCounts.length; ++hour) {
            if (hourCounts[hour] > 0L) {
               String label = String.format(Locale.ROOT, "%02d:00\u2014%02d:00", Integer.valueOf(hour), Integer.valueOf((hour + 1) % 24));
               long value = hourCounts[hour];
               // Starting at 1 keeps max at least 1 when every count is zero.
               long max = 1L;

               // The maximum is taken over all hours, so every bar is scaled against the busiest
               // hour.
               for (long hourCount : hourCounts) {
                  max = Math.max(max, hourCount);
               }

               builder.addBarRow(hoursSection, label, value, max);
            }
         }

         builder.addNote(hoursSection, "\u6309\u4e8b\u4ef6\u53d1\u751f\u65f6\u7684\u672c\u5730\u65f6\u95f4\u8ba1\u6570\uff0c\u4e0d\u4ee3\u8868\u7761\u7720\u3001\u5b9e\u9645\u89c2\u770b\u65f6\u957f\u6216\u751f\u6d3b\u4f5c\u606f\u3002");
      }

      // The classic author ranking is skipped when its first ten entries already appear, with the
      // same counts, in the portrait's top authors.
      if (!isSameTop(tags, topAuthors)) {
         builder.addRankSection("\u4f5c\u8005\u6392\u884c", "\u6682\u65e0\u53ef\u8bc6\u522b\u4f5c\u8005\u3002", tags);
      }

      // The same check for topics, against the portrait's top topics.
      if (!isSameTop(events, topTopics)) {
         builder.addRankSection("\u8bdd\u9898\u6392\u884c", "\u6682\u65e0\u53ef\u8bc6\u522b\u8bdd\u9898\u3002", events);
      }

      // The module feature ranking is always added, showing a placeholder paragraph when empty.
      builder.addRankSection("\u6a21\u5757\u529f\u80fd\u6392\u884c", "\u6682\u65e0\u6a21\u5757\u529f\u80fd\u8bb0\u5f55\u3002", snapshot.spans);
      LinearLayout recentSection = builder.addSection("\u6700\u8fd1\u8bb0\u5f55", "\u672c\u5730\u7edf\u8ba1 \u00b7 \u9010\u6761\u8bb0\u5f55\u6458\u8981");
      // An empty notes list shows one placeholder paragraph, and the loop below adds nothing.
      if (notes.isEmpty()) {
         builder.addParagraph(recentSection, "\u6682\u65e0\u6700\u8fd1\u8bb0\u5f55\u3002");
      }

      // Each recent record gives a paragraph and a note with its time and a kind label; only the
      // kind "feature" picks the feature label.
      for (TimestampedLabel note : (List<TimestampedLabel>) notes) {
         builder.addParagraph(recentSection, note.text);
         builder.addNote(recentSection, new StringBuilder().append(formatDate(note.time, "MM-dd HH:mm")).append("  \u00b7  ")
               .append("feature".equals(note.kind) ? "\u6a21\u5757\u529f\u80fd" : "\u6d4f\u89c8\u5e16\u5b50").toString());
      }

      LinearLayout historySection = builder.addSection("\u4f7f\u7528\u5386\u7a0b", "\u672c\u5730\u7edf\u8ba1 \u00b7 \u4fdd\u7559\u8bb0\u5f55\u8303\u56f4");
      // Active days come from snapshot.count and the current streak from snapshot.errors.
      builder.addParagraph(historySection, "\u6d3b\u8dc3 " + formatCount(activeDays) + " \u5929  /  \u5f53\u524d\u8fde\u7eed " + formatCount(snapshot.errors) + " \u5929");
      // The first record time is formatted only when positive.
      builder.addNote(historySection, firstRecordAt > 0L ? "\u9996\u6b21\u4fdd\u7559\u8bb0\u5f55\uff1a" + formatDate(firstRecordAt, "yyyy-MM-dd HH:mm") : "\u6682\u65e0\u9996\u6b21\u8bb0\u5f55\u65f6\u95f4\u3002");
      builder.addNote(historySection, "\u6d3b\u8dc3\u5929\u6570\u4e0e\u8fde\u7eed\u5929\u6570\u57fa\u4e8e\u6240\u9009\u8303\u56f4\u5185\u4fdd\u7559\u7684\u8bb0\u5f55\uff1b\u7a7a\u767d\u65e5\u671f\u53ef\u80fd\u662f\u91c7\u96c6\u5173\u95ed\u6216\u672a\u8986\u76d6\u3002\u8fde\u7eed\u6d3b\u8dc3\u5141\u8bb8\u4eca\u5929\u5c1a\u672a\u4ea7\u751f\u8bb0\u5f55\u3002\u9996\u6b21\u8bb0\u5f55\u4ece\u4e0a\u6b21\u6e05\u7a7a\u540e\u8ba1\u7b97\uff0c\u53ef\u65e9\u4e8e 365 \u5929\u3002");
      LinearLayout aiSection = builder.addSection("AI \u89e3\u8bfb", "AI \u751f\u6210 \u00b7 \u4e0e\u672c\u5730\u7edf\u8ba1\u5206\u5f00\u9605\u8bfb");
      // Without an analysis only a placeholder is shown, and analysisDetail, analysisSource and
      // analyzedAt are not used.
      if (analysis == null) {
         builder.addParagraph(aiSection, "\u6b64\u62a5\u544a\u5c1a\u65e0 AI \u5206\u6790\u7ed3\u679c\u3002\u5bfc\u51fa\u6ca1\u6709\u8bf7\u6c42 AI\u3002");
      } else {
         String summaryText = analysis.summaryText;
         builder.addNote(aiSection, analysisSource + "  \u00b7  " + analysisDetail + "\n\u5206\u6790\u751f\u6210  " + formatDate(analyzedAt, "yyyy-MM-dd HH:mm")
               + "\n\u4ee5\u4e0b\u4ec5\u5c5e\u4e8e\u5f53\u65f6\u8bf7\u6c42\u7684\u7edf\u8ba1\u5feb\u7167\uff0c\u4ec5\u4f9b\u53c2\u8003\u3002");
         // The summary, comparison and open questions headings appear only when the summary text
         // is not empty.
         if (!summaryText.isEmpty()) {
            builder.addKeepHeading(aiSection, analysis.summaryTitle, summaryText);
            builder.addKeepHeading(aiSection, "\u524d\u540e\u5bf9\u7167", analysis.comparison);
            builder.addKeepHeading(aiSection, "\u5f85\u786e\u8ba4\u7684\u95ee\u9898", analysis.openQuestions);
         }

         String[] topicTitles = new String[]{"\u6574\u4f53\u89c2\u5bdf", "\u6d4f\u89c8\u8d8b\u52bf", "\u5185\u5bb9\u6784\u6210", "\u4f5c\u8005\u63a5\u89e6", "\u8bdd\u9898\u63a5\u89e6", "\u529f\u80fd\u4f7f\u7528", "\u65f6\u6bb5\u8282\u594f"};
         String[] topicTexts = new String[]{analysis.overview, analysis.browsingTrend, analysis.contentMix, analysis.authorContact, analysis.topicContact, analysis.featureUse, analysis.timeRhythm};

         // The seven topic titles and texts are paired by position, and each pair becomes a
         // heading that is tagged to keep with its paragraph.
         for (int index = 0; index < 7; ++index) {
            builder.addKeepHeading(aiSection, topicTitles[index], topicTexts[index]);
         }
      }

      LinearLayout boundsSection = builder.addSection("\u6765\u6e90\u4e0e\u9605\u8bfb\u8fb9\u754c", "\u5173\u4e8e\u8fd9\u4efd\u62a5\u544a");
      builder.addParagraph(boundsSection, "\u672c\u5730\u7edf\u8ba1\u6765\u81ea\u6b64\u8bbe\u5907\u5df2\u63a5\u5165\u4e14\u5f00\u542f\u91c7\u96c6\u7684\u8bb0\u5f55\u3002\u91c7\u96c6\u7a7a\u767d\u4e0d\u7b49\u4e8e\u6ca1\u6709\u4f7f\u7528\uff0c\u6d4f\u89c8\u6b21\u6570\u4e0d\u662f\u5b9e\u9645\u89c2\u770b\u65f6\u957f\uff0c\u529f\u80fd\u89e6\u53d1\u4e0d\u7b49\u4e8e\u8bf7\u6c42\u6210\u529f\u3002");
      builder.addNote(boundsSection, "\u56fe\u8868\u662f\u672c\u5730\u7edf\u8ba1\uff1bAI \u89e3\u8bfb\u6765\u81ea\u62a5\u544a\u4e2d\u6ce8\u660e\u7684\u90a3\u6b21\u8bf7\u6c42\uff0c\u4e0d\u662f\u91cd\u65b0\u5206\u6790\u3002\u63a5\u89e6\u5185\u5bb9\u3001\u81ea\u52a8\u884c\u4e3a\u4e0e\u4e3b\u52a8\u504f\u597d\u5e94\u5206\u5f00\u7406\u89e3\u3002\u8fd9\u4e0d\u662f\u5fc3\u7406\u6d4b\u8bc4\uff0c\u4e0d\u63a8\u65ad\u804c\u4e1a\u3001\u5065\u5eb7\u3001\u653f\u6cbb\u6216\u7a33\u5b9a\u4eba\u683c\u3002");
      builder.addNote(boundsSection, "\u5206\u4eab\u524d\u8bf7\u6838\u5bf9\u4f5c\u8005\u3001\u8bdd\u9898\u3001\u6700\u8fd1\u8bb0\u5f55\u548c AI \u6587\u5b57\uff1bAI \u53ef\u80fd\u5f15\u7528\u5df2\u63d0\u4f9b\u7684\u4f7f\u7528\u76ee\u7684\u6216\u81ea\u8ff0\u3002\u62a5\u544a\u4e0d\u9644\u52a0\u6570\u636e\u5e93\u3001\u63a5\u53e3\u914d\u7f6e\u6216\u5bc6\u94a5\u3002");
      // The footer note goes straight into the paper after every section.
      builder.addNote(paper, "XAI  /  LOCAL REPORT     \u00b7     ".concat(scopeLabel));
      return paper;
   }

   // True when each of the first ten entries of list also appears in other with the same count.
   public static boolean isSameTop(List list, List other) {
      // An empty list never counts as the same, so a ranking with no entries is still added as a
      // placeholder section.
      if (list.isEmpty()) {
         return false;
      }

      // Only the first ten entries of list are checked, and each must match some entry of other by
      // name and count; any order in other is accepted.
      int index = 0;
      outer:
      while (index < Math.min(10, list.size())) {
         NamedTimestamp2 item = (NamedTimestamp2) list.get(index);
         for (NamedTimestamp2 candidate : (List<NamedTimestamp2>) other) {
            // A match moves on to the next entry; the first entry with no match ends the check
            // with false.
            if (item.name.equals(candidate.name) && item.count == candidate.count) {
               ++index;
               continue outer;
            }
         }

         return false;
      }

      return true;
   }

   public static String formatDate(long time, String pattern) {
      // A new formatter is made on each call with the default locale, so no formatter is shared.
      return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
   }

   public static String formatCount(long value) {
      // Always groups digits with commas whatever the device locale: 1234567 becomes "1,234,567".
      return String.format(Locale.US, "%,d", new Object[]{Long.valueOf(value)});
   }

   public static LinearLayout.LayoutParams matchWrapParams() {
      // Full parent width, height wrapping the content.
      return new LinearLayout.LayoutParams(-1, -2);
   }

   @Override
   public int size() {
      // Reads the unsigned 16-bit value at the record's own offset.
      return ((ListSourceState) this.source).store.readUShort(this.count);
   }

   @Override
   public Iterable values() {
      ByteReader2 store = ((ListSourceState) this.source).store;
      int offset = this.count;
      // The entry count is the int at offset 12, and two-byte entries start at offset 16; with
      // offset 100 and 3 entries the range is 116 to 122.
      int length = store.readPositiveInt(offset + 12);
      int start = offset + 16;
      // The range end is the start plus two bytes per entry.
      return new RangeIterable(this, start, length * 2 + start);
   }

   @Override
   public Iterable keys() {
      return this.debugInfo();
   }

   @Override
   public List items() {
      ListSourceState reader = (ListSourceState) this.source;
      ByteReader2 store = reader.store;
      int offset = this.count;
      // The item count is the unsigned 16-bit value at offset 6.
      int itemCount = store.readUShort(offset + 6);
      // With no items the shared empty list is returned without reading the entry count.
      if (itemCount > 0) {
         int length = reader.store.readPositiveInt(offset + 12);
         offset += 16;
         // Items start at the next four-byte boundary after the two-byte entries.
         int start = length * 2 + offset + 3 & ~3;
         // With offset 100 and 3 entries, items start at (122 + 3) & ~3 = 124, and two items of 8
         // bytes end at 140.
         return new ItemWindow(this, start, itemCount * 8 + start, itemCount);
      }
      return Collections.EMPTY_LIST;
   }

   public void appendSegment(int size, SegmentEntry entry) {
      // A negative size goes to Checks.throwIllegalArgument before anything changes.
      if (size < 0) {
         Checks.throwIllegalArgument("size should be >=0");
      }

      // A zero size adds nothing, so every stored segment covers at least one index.
      if (size == 0) {
         return;
      }

      // The new segment starts at the current total, and the total then grows by its size;
      // segments of 4 and 6 cover 0..3 and 4..9.
      Segment segment = new Segment(this.count, size, entry);
      this.count += size;
      ((Pool) this.source).add(segment);
   }

   /**
    * Adds a bold accent heading followed by a body paragraph, the two linked by the heading's
    * keepWithNext tag.
    */
   public void addKeepHeading(LinearLayout v, String title, String body) {
      TextView head = createText(title, 15, -16220288, true);
      // The tag marks the heading to stay with the paragraph that follows it.
      head.setTag("report.keepWithNext");
      head.setPadding(0, 16, 0, 3);
      v.addView(head, matchWrapParams());
      addParagraph(v, body);
   }

   /**
    * Draws a text row of label and formatted value, then a 5 pixel high progress bar of value
    * against max under it.
    */
   public void addBarRow(LinearLayout v, String label, long value, long max) {
      LinearLayout row = new LinearLayout((Context) this.source);
      // The label takes the remaining width, and the number column wraps its
      // content.
      row.setGravity(android.view.Gravity.TOP);
      row.setPadding(0, 12, 0, 5);
      row.addView(createText(label, 13, -15193030, false), new LinearLayout.LayoutParams(0, -2, 1.0f));
      TextView number = createText(formatCount(value), 13, -10390914, true);
      number.setPadding(10, 0, 0, 0);
      row.addView(number, new LinearLayout.LayoutParams(-2, -2));
      v.addView(row, matchWrapParams());
      // The bar spans the full width and receives value and max as given, with no scaling here.
      v.addView(new ProgressBarView((Context) this.source, value, max), new LinearLayout.LayoutParams(-1, 5));
   }

   public void addParagraph(LinearLayout v, String text) {
      TextView paragraph = createText(text, 13, -15193030, false);
      paragraph.setPadding(0, 10, 0, 2);
      v.addView(paragraph, matchWrapParams());
   }

   /**
    * Every column in the report is a vertical LinearLayout built from the builder's context.
    */
   public LinearLayout newColumn() {
      LinearLayout v = new LinearLayout((Context) this.source);
      v.setOrientation(LinearLayout.VERTICAL);
      return v;
   }

   public Segment findSegment(int index) {
      // Indexes outside 0..count-1 go to Checks.throwIndexOutOfBounds.
      if (index < 0 || index >= this.count) {
         Checks.throwIndexOutOfBounds("Index " + index + ", size " + this.count);
      }

      // The last found segment is kept in target, so repeated lookups in the same segment skip the
      // search.
      Segment cached = (Segment) this.target;
      if (cached != null) {
         int start = cached.start;
         if (index < cached.length + start && start <= index) {
            return cached;
         }
      }

      // On a cache miss the slot comes from SizeUtils.findSegmentIndex and that segment becomes
      // the new cache.
      Pool pool = (Pool) this.source;
      int slot = SizeUtils.findSegmentIndex(index, pool);
      Segment segment = (Segment) pool.segments[slot];
      this.target = segment;
      return segment;
   }

   public IterableSource debugInfo() {
      // The owner is used only to prefix the log messages.
      MethodItem owner = (MethodItem) this.target;
      ListSourceState reader = (ListSourceState) this.source;
      // The debug offset is the int at record offset 8; both -1 and 0 mean there is none.
      int offset = reader.store.readInt(this.count + 8);
      EmptyIterable empty = EmptyIterable.INSTANCE;
      if (offset != -1 && offset != 0) {
         // A negative offset, or one not inside the file data, is logged with the owner and yields
         // an empty iterable instead of an exception.
         if (offset < 0) {
            System.err.println(owner + ": Invalid debug offset");
            return empty;
         }
         if (offset >= ((byte[]) reader.file.data).length) {
            System.err.println(owner + ": Invalid debug offset");
            return empty;
         }
         if (offset == 0) {
            return empty;
         }
         // Valid offsets give a ClassPool over the reader starting at that offset.
         return new ClassPool(reader, offset, this);
      }
      return empty;
   }

   /**
    * Looks the part up in the snapshot's key map and returns the index it was collected at, or -1
    * if it is not among the keys.
    */
   public int indexOf(Object part) {
      ObjectIndexMap map = (ObjectIndexMap) this.source;
      int slot = map.indexOfKey(part);
      if (slot >= 0) {
         return map.values[slot];
      }
      return -1;
   }

   // Appends a node of three packed longs and, if it has a parent, records the distance in the parent's word.
   public int insertNode(int sp, int loc, int last1, int last2, int last3, int parentIn, int parentOut, boolean finallyInParent, boolean finallyOutOfParent, boolean insnJumpFinallyOrCatch) {
      // Only the low 25 bits of sp are kept, which limits node ids to 25 bits.
      int child = sp & 0x1ffffff;
      long[] nodes = (long[]) this.source;
      // Each node takes three longs, so count grows by 3 per call and a node's start is always a
      // multiple of 3.
      int start = this.count;
      int end = start + 3;
      this.count = end;
      int length = nodes.length;
      // When the array is full both arrays grow together to the same length, double the old length
      // or just enough, so the traversal stack is never shorter than the node array.
      if (length <= end) {
         int newLength = Math.max(length * 2, end);
         this.source = Arrays.copyOf(nodes, newLength);
         this.target = Arrays.copyOf((long[]) this.target, newLength);
      }

      long[] grown = (long[]) this.source;
      // The first word holds loc in its high half and last1 in its low half; the second holds
      // last2 and last3 the same way.
      grown[start] = (long) loc << 32 | last1 & 0xffffffffL;
      grown[start + 1] = (long) last2 << 32 | last3 & 0xffffffffL;
      // Flags use bits 61 to 63 for the three booleans and always set bit 60; the child distance
      // field in bits 50 to 59 starts at zero.
      long flags = (long) (insnJumpFinallyOrCatch ? 1 : 0) << 63 | (long) (finallyOutOfParent ? 1 : 0) << 62
            | (long) (finallyInParent ? 1 : 0) << 61 | 0x1000000000000000L | (long) Math.min(0, 1023) << 50;
      // The parent id fills bits 25 to 49 of the third word and the node's own sp the low 25 bits.
      int parent = parentIn & 0x1ffffff;
      grown[start + 2] = flags | (long) parent << 25 | sp & 0x1ffffff;
      // A parentIn of -1 marks a root, so no parent word is updated.
      if (parentIn == -1) {
         return start;
      }

      // A parentOut of -4 only logs; the parent word is still read at parentOut + 2.
      if (parentOut == -4) {
         DebugLogger.error("Inserted child " + child + " without valid parent index");
      }

      int parentSlot = parentOut + 2;
      long parentWord = grown[parentSlot];
      // The parent's third word must carry the same id in its low 25 bits as parentIn; a mismatch
      // is logged but the update goes ahead.
      if ((0x1ffffff & (int) parentWord) != parent) {
         DebugLogger.error("Inserted child " + child + " without valid parent index or parent " + parent + " not found");
      }

      // The distance counts nodes from the parent's start: a parent at 6 and a child at 15 give 3.
      int distance = (start - parentOut) / 3;
      int marker = DefaultLazyKeyHolder.sentinel;
      // The mask clears bits 50 to 59 and keeps everything else, so the parent's distance is
      // replaced by this child's, capped at 1023.
      grown[parentSlot] = 0xf003ffffffffffffL & parentWord | (long) Math.min(distance, 1023) << 50;
      return start;
   }

   /**
    * Adds a section ranking at most ten items as bar rows, or only the empty text when there are
    * no items.
    */
   public LinearLayout addRankSection(String title, String empty, List items) {
      LinearLayout v = addSection(title, "本地统计 · 前 10 项");
      if (items.isEmpty()) {
         addParagraph(v, empty);
         return v;
      }

      // Max starts at 1 and runs over every item, not only the ten shown, so bars use the same
      // scale as the full list.
      long max = 1L;
      for (NamedTimestamp2 item : (List<NamedTimestamp2>) items) {
         max = Math.max(max, item.count);
      }

      // Rank is raised before use, so rows read "1  name" through "10  name".
      int rank = 0;
      while (rank < Math.min(10, items.size())) {
         NamedTimestamp2 item = (NamedTimestamp2) items.get(rank);
         ++rank;
         addBarRow(v, rank + "  " + item.name, item.count, max);
      }

      return v;
   }

   /**
    * Each call adds a new section column to the paper with a 25 pixel top margin and returns it
    * for its content.
    */
   public LinearLayout addSection(String title, String eyebrow) {
      LinearLayout section = this.newColumn();
      LinearLayout.LayoutParams params = matchWrapParams();
      // The margin separates this section from whatever was added to the paper before it.
      params.topMargin = 25;
      ((LinearLayout) this.target).addView(section, params);
      LinearLayout header = this.newColumn();
      // The header is tagged as a group that is meant to stay together.
      header.setTag("report.keepTogether");
      // The section counter in count is raised first, so the first section shows 01, the second
      // 02.
      Object[] args = new Object[]{Integer.valueOf(++this.count), eyebrow};
      TextView label = this.createText(String.format(Locale.ROOT, "%02d  /  %s", args), 10, -16220288, true);
      label.setLetterSpacing(0.04F);
      header.addView(label, matchWrapParams());
      TextView heading = this.createText(title, 20, -15193030, true);
      heading.setPadding(0, 5, 0, 10);
      header.addView(heading, matchWrapParams());
      // A one pixel divider ends the header across the full width.
      View divider = new View((Context) this.source);
      divider.setBackgroundColor(-2234133);
      header.addView(divider, new LinearLayout.LayoutParams(-1, 1));
      section.addView(header, matchWrapParams());
      return section;
   }

   /**
    * Adds a smaller secondary-colored line of text under the given column.
    */
   public void addNote(LinearLayout v, String text) {
      TextView note = createText(text, 11, -10390914, false);
      note.setPadding(0, 9, 0, 2);
      v.addView(note, matchWrapParams());
   }

   @Override
   public String toString() {
      // Only kind 8 has its own text; every other kind uses Object.toString.
      switch (this.kind) {
         case 8: {
            StringBuilder text = new StringBuilder();
            // Only HTTP_1_0 prints 1.0; any other version prints HTTP/1.1.
            if ((HttpVersion) this.source == HttpVersion.HTTP_1_0) {
               text.append("HTTP/1.0");
            } else {
               text.append("HTTP/1.1");
            }

            // Version 1.1 with code 404 and message "Not Found" gives "HTTP/1.1 404 Not Found".
            return text.append(' ').append(this.count).append(' ').append((String) this.target).toString();
         }
         default:
            return super.toString();
      }
   }

   /**
    * Every text in the report goes through here, so size, color and family are all set in one
    * place; medium chooses the medium sans-serif family.
    */
   public TextView createText(String text, int sp, int color, boolean medium) {
      TextView tv = new TextView((Context) this.source);
      tv.setText(text);
      tv.setTextSize(sp);
      tv.setTextColor(color);
      // Without font padding the text box sizes to its lines, so the padding values set elsewhere
      // give exact spacing.
      tv.setIncludeFontPadding(false);
      // Adds 3 pixels to each line and scales line height by 1.08.
      tv.setLineSpacing(3.0F, 1.08F);
      String family;
      if (medium) {
         family = "sans-serif-medium";
      } else {
         family = "sans-serif";
      }

      // Style 0 is the normal style, so weight comes only from the family chosen above.
      tv.setTypeface(Typeface.create(family, 0));
      return tv;
   }

   // Offsets both packed coordinate words of every descendant of the node described by sp.
   public void shiftOffsets(int moveLocation, int moveCol, int method_order, long sp) {
      // Nothing is done unless sp's child distance field in bits 50 to 59 is positive, meaning the
      // node has children.
      if (((int) (sp >> 50) & 0x3ff) > 0) {
         int marker = DefaultLazyKeyHolder.sentinel;
         long[] nodes = (long[]) this.source;
         long[] stack = (long[]) this.target;
         int length = this.count;
         // The stack entry is sp with bits 25 to 49 replaced by moveLocation, which becomes the
         // scan position for that node's children.
         stack[0] = sp & ~0x3fffffe000000L | (long) (moveLocation & 0x1ffffff) << 25;
         int depth = 1;
         while (depth > 0) {
            depth--;
            long entry = stack[depth];
            // An entry's low 25 bits give the parent id to match, bits 25 to 49 the scan start and
            // bits 50 to 59 the child distance.
            int parent = (int) entry & 0x1ffffff;
            int position = (int) (entry >> 25) & 0x1ffffff;
            int childSpan = (int) (entry >> 50) & 0x3ff;
            int limit;
            // A distance stored at the cap of 1023 cannot bound the scan, so it runs to the end of
            // the array.
            if (childSpan == 1023) {
               limit = length;
            } else {
               limit = childSpan * 3 + position;
            }

            // A negative position stops the whole shift at once.
            if (position < 0) {
               return;
            }

            // With position 3 and distance 2 the limit is 9, so slots 3, 6 and 9 are checked,
            // stepping one node of three longs at a time.
            for (; position < length - 2 && position <= limit; position += 3) {
               int flagsSlot = position + 2;
               long flags = nodes[flagsSlot];
               // Only nodes whose parent field in bits 25 to 49 equals the popped id are direct
               // children; others in range are skipped.
               if (((int) (flags >> 25) & 0x1ffffff) == parent) {
                  long first = nodes[position];
                  int secondSlot = position + 1;
                  long second = nodes[secondSlot];
                  // method_order is added to the low half and moveCol to the high half of both
                  // coordinate words, each half wrapping as a 32-bit int.
                  nodes[position] = (int) first + method_order & 0xffffffffL | (long) ((int) (first >> 32) + moveCol) << 32;
                  nodes[secondSlot] = (int) second + method_order & 0xffffffffL | (long) ((int) (second >> 32) + moveCol) << 32;
                  // Bit 63 is copied into bit 60, leaving every other bit of the flags as it was.
                  nodes[flagsSlot] = (flags >> 63 & 1L) << 60 | flags;
                  // A child with children of its own is pushed with its scan start just after
                  // itself, so its subtree is shifted on a later pass.
                  if (((int) (flags >> 50) & 0x3ff) > 0) {
                     int innerMarker = DefaultLazyKeyHolder.sentinel;
                     stack[depth] = flags & ~0x3fffffe000000L | (long) (position + 3 & 0x1ffffff) << 25;
                     depth++;
                  }
               }
            }
         }
      }
   }
}
