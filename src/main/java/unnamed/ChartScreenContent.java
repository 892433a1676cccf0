/*
 * Renders one section of an analytics screen into a Composer, choosing the section by kind. The
 * sections are a daily activity chart with per-day lines, an hour-by-weekday grid, feature counts
 * with cross-links, a delegated overview, insight cards with notes, per-day breakdowns and period
 * comparisons. Every section reads only from the shared AnalyticsSource. Each case except 3 first
 * calls composer.shouldExecute with bits of the second argument and calls skipToGroupEnd when it
 * returns false. The two chart cases cache a ChartDrawer in the composer's remembered slot and
 * rebuild it only when its inputs change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChartScreenContent implements BiActionHandler {
   /**
    * Selects the branch in invoke: 0 to 5 pick the matching cases, and any other value picks the
    * period comparison.
    */
   public final int kind;
   public final AnalyticsSource state;

   /**
    * This constructor fixes kind at 3, the overview case, whatever kind is passed; the
    * three-argument constructor at the end stores kind as given.
    */
   public ChartScreenContent(AnalyticsSource state, int kind) {
      this.kind = 3;
      this.state = state;
   }

   // Renders the analytics section selected by kind.
   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      // rememberedValue is compared to this by reference, and a match means no drawer is cached
      // yet.
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      AnalyticsSource state = this.state;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            // The second argument carries flags; when shouldExecute returns false, the body is
            // replaced by skipToGroupEnd so the composer's group structure stays consistent.
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               List days = state.dailyStats;
               // Only the 84 entries returned here are charted and listed below.
               Iterable recent = ListUtils.takeLast(84, days);
               long accent = ((ThemeColors) composer.consume(ThemeLocals.COLORS)).accent();
               Long maxViews = null;
               Iterator iterator = recent.iterator();
               // Finds the largest views in the window; an empty window leaves maxViews null, so
               // peak becomes 0.
               if (iterator.hasNext()) {
                  maxViews = ((DailyStats) iterator.next()).views;
                  while (iterator.hasNext()) {
                     Long candidate = ((DailyStats) iterator.next()).views;
                     if (maxViews.compareTo(candidate) < 0) {
                        maxViews = candidate;
                     }
                  }
               }
               long peak = maxViews != null ? maxViews : 0L;
               // Floors the scale at 1: views 3, 9, 5 give 9.0, while an empty or all-zero window
               // gives 1.0.
               float scale = peak < 1L ? 1L : peak;
               Modifier modifier = SizeModifiers.height(SizeModifiers.BASE, 150.0F);
               // Bitwise | makes all three changed calls run even after one returns true; a new
               // mode-0 ChartDrawer is built only when an input changed or nothing is cached.
               boolean changed = composer.changed(recent) | composer.changed(accent) | composer.changed(scale);
               Object drawer = composer.rememberedValue();
               if (changed || drawer == empty) {
                  ChartDrawer created = new ChartDrawer(recent, accent, scale, 0);
                  composer.updateRememberedValue(created);
                  drawer = created;
               }
               CanvasBox.draw(modifier, (DrawCallback) drawer, composer, 6);
               Captions.caption("\u6700\u8fd1 84 \u5929\u6309\u65e5\u671f\u6392\u5217\uff1b\u8272\u6df1\u8868\u793a\u4e8b\u4ef6\u6570\uff0c\u7a7a\u767d\u8868\u793a\u6ca1\u6709\u4fdd\u7559\u8bb0\u5f55\u3002",
                     composer, 6);
               // Adds one text line per charted day, showing its date, views and feature uses.
               for (DailyStats day : (Iterable<DailyStats>) recent) {
                  TextViews.text(day.date + " \u00b7 \u6d4f\u89c8 " + day.views + " \u00b7 \u529f\u80fd " + day.featureUses, null, 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               long accent = ((ThemeColors) composer.consume(ThemeLocals.COLORS)).accent();
               // Flattens every row of the grid into one list so a single pass finds the busiest
               // cell.
               long[][] grid = state.hourlyGrid;
               ArrayList list = new ArrayList<>();
               int length = grid.length;
               for (int index = 0; index < length; index++) {
                  CollectionUtils.addAll(list, new LongArrayView(grid[index]));
               }
               Comparable highest = null;
               Iterator iterator = list.iterator();
               if (iterator.hasNext()) {
                  highest = (Comparable) iterator.next();
                  while (iterator.hasNext()) {
                     Comparable candidate = (Comparable) iterator.next();
                     if (highest.compareTo(candidate) < 0) {
                        highest = candidate;
                     }
                  }
               }
               Long peak = (Long) highest;
               float scale;
               // An empty grid leaves peak null and scale 1.0; otherwise the peak is floored at 1,
               // so a grid of all zeros also gives 1.0.
               if (peak != null) {
                  long peakValue = peak;
                  scale = peakValue >= 1L ? peakValue : 1L;
               } else {
                  scale = 1.0F;
               }
               Modifier modifier = SizeModifiers.height(SizeModifiers.BASE, 110.0F);
               // Unlike case 0, the cache key and the drawer input are the whole state rather than
               // the derived list, and the drawer runs in mode 1.
               boolean changed = composer.changed(state) | composer.changed(accent) | composer.changed(scale);
               Object drawer = composer.rememberedValue();
               if (changed || drawer == empty) {
                  ChartDrawer created = new ChartDrawer(state, accent, scale, 1);
                  composer.updateRememberedValue(created);
                  drawer = created;
               }
               CanvasBox.draw(modifier, (DrawCallback) drawer, composer, 6);
               Captions.caption("\u6a2a\u5411 0\u201423 \u65f6\uff1b\u7eb5\u5411\u5468\u4e00\u2014\u5468\u65e5\u3002\u663e\u793a\u4e8b\u4ef6\u65f6\u95f4\uff0c\u4e0d\u63a8\u65ad\u7761\u7720\u3002",
                     composer, 6);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 2: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               Iterable features = state.featureCounts;
               ArrayList list = new ArrayList<>(IterableSizes.sizeOrDefault(features));
               for (NamedTimestamp2 item : (Iterable<NamedTimestamp2>) features) {
                  // Each feature count becomes a label and count pair for the bar list.
                  list.add(new AnalyticsSection(item.label, item.count));
               }
               ChartSections.countBars(list, composer, 0);
               // Each link list sits in its own replace group with a distinct key, and each start
               // is matched by end(false) after its loop.
               composer.startReplaceGroup(-1526621126);
               Iterable primaryLinks = state.primaryLinks;
               for (CrossTabEntry link : (Iterable<CrossTabEntry>) primaryLinks) {
                  TextViews.text(link.source + " \u00d7 " + link.target + "\uff1a" + link.count, null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142);
               }
               composer.end(false);
               composer.startReplaceGroup(-1526618502);
               Iterable secondaryLinks = state.secondaryLinks;
               for (CrossTabEntry link : (Iterable<CrossTabEntry>) secondaryLinks) {
                  TextViews.text(link.source + " \u00d7 " + link.target + "\uff1a" + link.count, null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142);
               }
               composer.end(false);
               // The closing caption appends the dropped-event count from state.
               Captions.caption("\u4ec5\u663e\u793a\u5b9e\u9645\u5173\u8054\u8bb0\u5f55\u3002\u5f53\u524d X \u53ef\u89c1\u4e8b\u4ef6\u91c7\u96c6\u4e0d\u5efa\u7acb\u6301\u7eed\u7247\u6bb5\uff0c\u4e0d\u63a8\u65ad\u505c\u7559\u6216\u8de8\u529f\u80fd\u56e0\u679c\uff1b\u65e0\u5173\u8054\u65f6\u7559\u7a7a\u3002\u961f\u5217\u4e22\u5f03 "
                     + state.droppedCount + " \u6761\u3002", composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 3: {
            Composer composer = (Composer) first;
            // Case 3 delegates without a shouldExecute check and never reads the second argument.
            ChartSections.overview(state, composer, TimelineHooks.shiftChangedBits(1));
            return unit;
         }
         case 4: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               composer.startReplaceGroup(-2144001003);
               Iterable insights = state.insights;
               for (InsightCard insight : (Iterable<InsightCard>) insights) {
                  SectionHeaders.header(insight.title, composer, 0);
                  TextViews.text(insight.summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                  Captions.caption(insight.evidence + "\n" + insight.caveat, composer, 0);
               }
               composer.end(false);
               // Both branches open a group, with different keys, so the end(false) after them
               // always closes exactly one; the fixed caption shows only when there are no
               // insights.
               if (state.insights.isEmpty()) {
                  composer.startReplaceGroup(-2143995082);
                  Captions.caption("\u8fd8\u6ca1\u6709\u8db3\u591f\u8bb0\u5f55\uff0c\u5f00\u542f\u91c7\u96c6\u540e\u518d\u67e5\u770b\u3002",
                        composer, 6);
               } else {
                  composer.startReplaceGroup(-2039314075);
               }
               composer.end(false);
               composer.startReplaceGroup(-2143993551);
               Iterable notes = state.notes;
               for (String note : (Iterable<String>) notes) {
                  Captions.caption(note, composer, 0);
               }
               composer.end(false);
               // This fixed caption is always drawn after the notes.
               Captions.caption("\u8fd9\u4e0d\u662f\u5fc3\u7406\u6d4b\u8bc4\uff0c\u4e0d\u636e\u6b64\u63a8\u65ad\u804c\u4e1a\u3001\u5065\u5eb7\u3001\u653f\u6cbb\u6216\u7a33\u5b9a\u4eba\u683c\u3002",
                     composer, 6);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 5: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               // Only days with views above 0 go into the 30-entry cut, so days without views
               // never take a place in it.
               Iterable days = state.dailyStats;
               ArrayList active = new ArrayList<>();
               for (Object item : days) {
                  if (((DailyStats) item).views > 0L) {
                     active.add(item);
                  }
               }
               for (DailyStats day : (List<DailyStats>) ListUtils.takeLast(30, active)) {
                  SectionHeaders.header(day.date, composer, 0);
                  Map breakdown = day.breakdown;
                  ArrayList pairs = new ArrayList<>(breakdown.size());
                  // Each breakdown entry becomes a key and value pair, in the map's own iteration
                  // order.
                  for (Map.Entry entry : (Set<Map.Entry>) breakdown.entrySet()) {
                     pairs.add(new AnalyticsSection(entry.getKey(), entry.getValue()));
                  }
                  ChartSections.countBars(pairs, composer, 0);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            Composer composer = (Composer) first;
            int flags = (Integer) second;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               // Three fixed windows, each a title plus a PeriodComparison from state, are drawn
               // the same way and in this order.
               AnalyticsSection[] windows = new AnalyticsSection[3];
               windows[0] = new AnalyticsSection("\u7b49\u957f\u524d\u671f", state.baselineWindow);
               windows[1] = new AnalyticsSection("7 \u5929\u7a97\u53e3", state.weekWindow);
               windows[2] = new AnalyticsSection("30 \u5929\u7a97\u53e3", state.monthWindow);
               for (AnalyticsSection entry : (List<AnalyticsSection>) ArrayHelpers.asList(windows)) {
                  String title = (String) entry.first;
                  PeriodComparison window = (PeriodComparison) entry.second;
                  SectionHeaders.header(title, composer, 0);
                  // Shows the current range and count on the first line and the previous range and
                  // count on the second.
                  TextViews.text(window.currentStart + "\u2014" + window.currentEnd + "\uff1a" + window.currentCount + " \u6b21\n" + window.previousStart + "\u2014" + window.previousEnd
                        + "\uff1a" + window.previousCount + " \u6b21", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142);
                  Captions.caption(window.summary, composer, 0);
                  Iterable current = window.currentTypes;
                  ArrayList currentPairs = new ArrayList<>(IterableSizes.sizeOrDefault(current));
                  for (NamedTimestamp2 item : (Iterable<NamedTimestamp2>) current) {
                     // Current and previous type labels get different fixed prefixes so the two
                     // bar lists can be told apart.
                     currentPairs.add(new AnalyticsSection(StringHelpers.concat("\u672c\u671f ", item.label), item.count));
                  }
                  ChartSections.countBars(currentPairs, composer, 0);
                  Iterable previous = window.previousTypes;
                  ArrayList previousPairs = new ArrayList<>(IterableSizes.sizeOrDefault(previous));
                  for (NamedTimestamp2 item : (Iterable<NamedTimestamp2>) previous) {
                     previousPairs.add(new AnalyticsSection(StringHelpers.concat("\u524d\u671f ", item.label), item.count));
                  }
                  ChartSections.countBars(previousPairs, composer, 0);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }

   public ChartScreenContent(AnalyticsSource state, int kind, byte marker) {
      this.kind = kind;
      this.state = state;
   }
}
