/*
 * Builds an analytics report out of Android views. Text lines, headings, collapsible notes,
 * charts, legend rows and ranked lists are appended to a LinearLayout in call order, with dp sizes
 * converted through the stored context. Static helpers filter and format the counts shown. View
 * tags name sections and mark headings to keep with what follows. initialize separately runs one
 * task on a single short-lived background thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PortraitReportRenderer implements Initializer {
    public final Context context;

    /**
     * Nine color ints. PALETTE and palette refer to this same array, so a write to one element
     * shows in all three.
     */
    public static final int[] CHART_COLORS = {-15301650, -11225238, -6788648, -679108, -1676133, -7760481, -14702422, -4945066, -10127988};

    /** The same colors as CHART_COLORS. */
    public static final int[] PALETTE = CHART_COLORS;
    /** The same colors as CHART_COLORS. */
    public static final int[] palette = CHART_COLORS;

    public static boolean isDarkMode(Context context) {
        // Masks uiMode with the night bits (48) and compares the result with the night-yes value
        // (32).
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    public static ArrayList<NamedTimestamp2> filterOthers(List<NamedTimestamp2> bars) {
        ArrayList<NamedTimestamp2> result = new ArrayList<>();
        for (NamedTimestamp2 bar : bars) {
            // Drops every bar whose name starts with "其他（". Order is kept and the input list is
            // not changed.
            if (!bar.name.startsWith("其他（")) {
                result.add(bar);
            }
        }
        return result;
    }

    public PortraitReportRenderer(Context context) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
    }

    // The extra arguments are accepted but not kept.
    public PortraitReportRenderer(Context context, AnalyticsSource source, Object options) {
        // Unlike the one-argument constructor, this keeps the given context as passed.
        this.context = context;
    }

    public static String formatCount(long value) {
        // Groups digits with commas in US style: 1234567 gives "1,234,567".
        return String.format(Locale.US, "%,d", Long.valueOf(value));
    }

    public static String formatPercent(double value) {
        // Takes a fraction: 0.1234 gives "12.3%".
        return String.format(Locale.ROOT, "%.1f%%", Double.valueOf(value * 100.0d));
    }

    public static String rankText(ArrayList<NamedTimestamp2> items, String name) {
        // The rank is the 1-based position of the first item with that name. With the match at
        // index 0 and timestamp 1500, the text is "第 1 · 1,500 次". No match gives the fixed
        // fallback text.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).name.equals(name)) {
                return "第 " + (index + 1) + " · " + formatCount(items.get(index).timestamp) + " 次";
            }
        }
        return "未列入摘要";
    }

    public TextView addTextView(LinearLayout parent, String text, int sizeSp, int color, boolean bold) {
        TextView view = new TextView(this.context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setIncludeFontPadding(false);
        // Padding is 4 dp above and below, with 2 dp of extra line spacing; font padding is off.
        view.setPadding(0, dpToPx(4.0f), 0, dpToPx(4.0f));
        view.setLineSpacing(dpToPx(2.0f), 1.0f);
        if (bold) {
            view.setTypeface(Typeface.create("sans-serif-medium", 0));
        }
        // The view takes the full parent width (-1) and a wrapped height (-2). It is also
        // returned, and callers here use it to set tags and padding.
        parent.addView(view, new LinearLayout.LayoutParams(-1, -2));
        return view;
    }

    public void addChartView(LinearLayout parent, SelectableTagView chart, String key, int heightDp) {
        // Charts are forced to the light theme and made non-interactive; the tag is built from
        // key.
        chart.forceLightTheme = true;
        chart.setClickable(false);
        chart.setFocusable(false);
        chart.setTag("analytics.portrait." + key + ".chart");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dpToPx(heightDp));
        lp.topMargin = dpToPx(8.0f);
        lp.bottomMargin = dpToPx(4.0f);
        parent.addView(chart, lp);
    }

    /** The same as addTextView. */
    public TextView addText(LinearLayout parent, String text, int sizeSp, int color, boolean bold) {
        return addTextView(parent, text, sizeSp, color, bold);
    }

    /** A chart of the given height in dp, tagged by key. */
    public void addChart(LinearLayout parent, SelectableTagView chart, String key, int heightDp) {
        addChartView(parent, chart, key, heightDp);
    }

    /** A smaller heading that stays on the page of what follows. */
    public void addSubheading(LinearLayout parent, String title) {
        TextView heading = addTextView(parent, title, 14, -14735571, true);
        // The keepWithNext tag is shared with addHeading; only the size and padding differ.
        heading.setTag("report.keepWithNext");
        heading.setPadding(0, dpToPx(8.0f), 0, dpToPx(2.0f));
    }

    /** A title that shows or hides the body below it when tapped; tag names the pair. */
    public void addDisclosure(LinearLayout parent, String title, String body, String tag) {
        TextView toggle = addTextView(parent, "▸ " + title, 13, -15301650, true);
        toggle.setTag(tag);
        TextView content = addTextView(parent, body, 13, -9866374, false);
        content.setTag(tag + ".body");
        content.setVisibility(View.GONE);
        toggle.setOnClickListener(v -> {
            // The open state is read from the body's visibility on each tap, so the arrow and the
            // body stay in step without a separate flag.
            boolean open = content.getVisibility() != View.VISIBLE;
            content.setVisibility(open ? View.VISIBLE : View.GONE);
            toggle.setText((open ? "▾ " : "▸ ") + title);
        });
    }

    /** One line of a window's totals: views and feature uses with its dates. */
    public void addPeriodSummary(LinearLayout parent, String label, PeriodComparison period) {
        addTextView(parent, label + "（" + period.currentStart + " — " + period.currentEnd + "）：" + formatCount(period.currentViews) + " 次浏览，" + formatCount(period.currentFeatures) + " 次功能触发", 13, -9866374, false);
    }

    public void addHeading(LinearLayout parent, String title) {
        TextView heading = addTextView(parent, title, 16, -14735571, true);
        heading.setTag("report.keepWithNext");
        heading.setPadding(0, dpToPx(12.0f), 0, dpToPx(4.0f));
    }

    public void addCaptionedSection(LinearLayout parent, String heading, String caption, String keyPrefix) {
        // The word 查看 is stripped from the heading wherever it appears; the caption is tagged
        // keyPrefix plus ".text".
        addHeading(parent, heading.replace("查看", ""));
        TextView captionView = addTextView(parent, caption, 13, -9866374, false);
        captionView.setTag(keyPrefix.concat(".text"));
    }

    public void addTopItems(LinearLayout parent, List<CrossTabEntry> items, String key) {
        // Shows at most the first 8 entries, each tagged with key and its index; with 3 items,
        // indexes 0 to 2 are used.
        int max = Math.min(8, items.size());
        for (int index = 0; index < max; index++) {
            CrossTabEntry entry = items.get(index);
            String text = entry.name + "  →  " + entry.target + "\n" + formatCount(entry.count) + " 次关联";
            addTextView(parent, text, 13, -14735571, false).setTag("analytics.portrait." + key + "." + index);
        }
    }

    /** The same as addTopItems: the leading rows of a cross table. */
    public void addCrossTable(LinearLayout parent, List<CrossTabEntry> items, String key) {
        addTopItems(parent, items, key);
    }

    public void addLegendRow(LinearLayout parent, String label, int color) {
        LinearLayout row = new LinearLayout(this.context);
        // Gravity 16 centers the 10 dp swatch and the label vertically. The label's weight of 1
        // gives it the rest of the row.
        row.setGravity(16);
        View swatch = new View(this.context);
        swatch.setBackgroundColor(color);
        row.addView(swatch, new LinearLayout.LayoutParams(dpToPx(10.0f), dpToPx(10.0f)));
        TextView text = new TextView(this.context);
        text.setText(label);
        text.setTextSize(13.0f);
        text.setTextColor(-14735571);
        text.setIncludeFontPadding(false);
        text.setPadding(dpToPx(8.0f), dpToPx(5.0f), 0, dpToPx(5.0f));
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
        parent.addView(row, new LinearLayout.LayoutParams(-1, -2));
    }

    public void addPeriodComparison(LinearLayout parent, String periodKey, PeriodComparison comparison) {
        // The section heading is periodKey followed by a fixed suffix, and its caption tag ends in
        // that key.
        String heading = periodKey.concat("对照依据");
        String body = "本期 " + comparison.currentLabel + " — " + comparison.currentRange + "：" + formatCount(comparison.currentViews) + " 次浏览，" + formatCount(comparison.currentTriggers) + " 次功能触发。\n前期 " + comparison.previousLabel + " — " + comparison.previousRange + "：" + formatCount(comparison.previousViews) + " 次浏览，" + formatCount(comparison.previousTriggers) + " 次功能触发。\n" + comparison.summary;
        addCaptionedSection(parent, heading, body, "analytics.portrait.period.".concat(periodKey));
    }

    public int dpToPx(float density) {
        // Rounds to the nearest pixel: density 2.75 and 4 dp give 11.
        return Math.round(this.context.getResources().getDisplayMetrics().density * density);
    }

    @Override // unnamed.Initializer
    public void initialize(MiniMaxSpeechUtils settings) {
        NamedThreadFactory2 threadFactory = new NamedThreadFactory2("EmojiCompatInitializer");
        // The pool has no core threads and at most one worker. With core timeout allowed, the
        // named thread ends after 15 idle seconds. The executor is passed into the task along with
        // the settings.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new IndexedRunnable(this, settings, executor, 7));
    }
}
