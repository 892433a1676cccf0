/*
 * Draws one of three charts from the same entries list, chosen by mode: 0 draws a cumulative share
 * line chart, 1 draws a Monday-first calendar heat map of daily stats, and any other value draws a
 * treemap. Each draw first clears the inherited items list. It then calls addItem with a hit
 * rectangle and a text description for every element it draws, and finally sets a content
 * description for the chart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class StatsChartView extends SelectableTagView {
    public final int mode;
    /**
     * Elements must be NamedTimestamp2 for mode 0 and the treemap, and DailyStats for mode 1; any
     * other type throws ClassCastException while drawing.
     */
    public final List entries;

    public StatsChartView(
            Context context,
            List entries,
            Consumer onTagSelected,
            int mode) {
        super(context, onTagSelected);
        this.mode = mode;
        this.entries = entries;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        int[] palette = PortraitReportRenderer.palette;
        Paint paint = this.paint;
        List timeline = this.entries;
        ArrayList arrayList = this.items;
        switch (mode) {
            case 0 -> {
                arrayList.clear();
                long total = 0L;
                for (Object entry : timeline) {
                    total += ((NamedTimestamp2) entry).timestamp;
                }
                float left = dpToPx(34.0f);
                float bottom = getHeight() - dpToPx(28.0f);
                float top = dpToPx(22.0f);
                float plotWidth = getWidth() - left - dpToPx(10.0f);
                // Draws three grid lines, at 0, 50 and 100 percent, evenly spaced from bottom to
                // top.
                for (int i = 0; i <= 2; i++) {
                    float gridY = bottom - (bottom - top) * i / 2.0f;
                    paint.setColor(adjustColor(-1906712));
                    paint.setStrokeWidth(dpToPx(1.0f));
                    canvas.drawLine(left, gridY, getWidth(), gridY, paint);
                    drawLabel(canvas, i * 50 + "%", left - dpToPx(4.0f), dpToPx(4.0f) + gridY, -9866374, 10.0f, Paint.Align.RIGHT);
                }
                // The line starts at the bottom-left corner, so the first segment rises from 0%.
                float prevX = left;
                float prevY = bottom;
                long acc = 0L;
                int index = 0;
                while (index < timeline.size()) {
                    NamedTimestamp2 namedTimestamp2 = (NamedTimestamp2) timeline.get(index);
                    acc += namedTimestamp2.timestamp;
                    index++;
                    // Point index (counted from 1) sits at index/size of the plot width. With 4
                    // entries, a plotWidth of 200 and a left of 34, the points fall at x = 84,
                    // 134, 184 and 234, so the last one reaches the right end.
                    float x = index * plotWidth / Math.max(1, timeline.size()) + left;
                    // Math.max(1, total) avoids division by zero when every count is 0, which
                    // leaves all points on the bottom line. Counts 3 and 1 give heights of 75% and
                    // then 100%.
                    float y = bottom - (bottom - top) * acc / Math.max(1L, total);
                    paint.setColor(palette[0]);
                    paint.setStrokeWidth(dpToPx(2.5f));
                    canvas.drawLine(prevX, prevY, x, y, paint);
                    canvas.drawCircle(x, y, dpToPx(4.0f), paint);
                    drawLabel(canvas, String.valueOf(index), x, dpToPx(18.0f) + bottom, -9866374, 10.0f, Paint.Align.CENTER);
                    addItem(new RectF(x - dpToPx(10.0f), top, dpToPx(10.0f) + x, bottom),
                            namedTimestamp2.name + " · " + PortraitReportRenderer.formatCount(namedTimestamp2.timestamp)
                                    + " 次 · 累计 " + PortraitReportRenderer.formatPercent((double) acc / Math.max(1L, total)));
                    prevX = x;
                    prevY = y;
                }
                updateContentDescription("作者累计占比，其他作者为合并分组");
            }
            case 1 -> {
                arrayList.clear();
                String[] strArr = {"一", "二", "三", "四", "五", "六", "日"};
                float cellWidth = getWidth() / 7.0f;
                // Starting at 1 keeps maxViews above 0 even when every day has 0 views.
                long maxViews = 1L;
                for (Object obj : timeline) {
                    maxViews = Math.max(maxViews, ((DailyStats) obj).views);
                }
                for (int i = 0; i < 7; i++) {
                    drawLabel(canvas, strArr[i], (i + 0.5f) * cellWidth, dpToPx(15.0f), -9866374, 11.0f, Paint.Align.CENTER);
                }
                // Offset moves the first date into its weekday column; a Wednesday gives 2. Later
                // entries are placed by their index, not by their own dates.
                int offset = timeline.isEmpty() ? 0 : LocalDate.parse(((DailyStats) timeline.get(0)).date).getDayOfWeek().getValue() - 1;
                for (int i = 0; i < timeline.size(); i++) {
                    DailyStats daily = (DailyStats) timeline.get(i);
                    int cell = i + offset;
                    float cellX = cell % 7 * cellWidth;
                    // Rows are 22 dp apart, starting 26 dp down below the header row; cell 9 is
                    // column 2, row 1, at 48 dp.
                    float cellY = dpToPx(cell / 7 * 22 + 26);
                    RectF rectF = new RectF(dpToPx(3.0f) + cellX, cellY, cellX + cellWidth - dpToPx(3.0f), dpToPx(18.0f) + cellY);
                    long views = daily.views;
                    String date = daily.date;
                    long features = daily.features;
                    fillRoundRect(canvas, rectF, heatColor(views, maxViews));
                    // Days with no views and no features get an extra outline on top of their
                    // fill.
                    if (views == 0L && features == 0L) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(dpToPx(1.0f));
                        paint.setColor(adjustColor(-1906712));
                        canvas.drawRoundRect(rectF, dpToPx(3.0f), dpToPx(3.0f), paint);
                    }
                    // substring(8) takes the day part of a yyyy-MM-dd date, the same format
                    // LocalDate.parse reads above.
                    String dayOfMonth = date.substring(8);
                    drawLabel(canvas, dayOfMonth, cellWidth / 2.0f + cellX, dpToPx(13.0f) + cellY,
                            views > maxViews / 2L ? -1 : -14735571, 10.0f, Paint.Align.CENTER);
                    addItem(rectF, date + " · 浏览 " + PortraitReportRenderer.formatCount(views) + " 次 · 功能 "
                            + PortraitReportRenderer.formatCount(features) + " 次"
                            + ((views == 0L && features == 0L) ? " · 无保留事件，使用情况未知" : ""));
                }
                updateContentDescription("日期热力图");
            }
            default -> {
                arrayList.clear();
                // remaining starts as the total and shrinks as slices are cut, so each fraction is
                // a share of what is still uncovered.
                long remaining = 0L;
                for (Object entry : timeline) {
                    remaining += ((NamedTimestamp2) entry).timestamp;
                }
                RectF freeRect = new RectF(0.0f, dpToPx(6.0f), getWidth(), getHeight() - dpToPx(6.0f));
                for (int i = 0; i < timeline.size(); i++) {
                    NamedTimestamp2 namedTimestamp2 = (NamedTimestamp2) timeline.get(i);
                    long count = namedTimestamp2.timestamp;
                    String name = namedTimestamp2.name;
                    // Entries with counts of 0 or less are skipped and get no hit area.
                    if (count > 0L && remaining > 0L) {
                        RectF rectF2 = new RectF(freeRect);
                        // With counts 6, 3, 1 and an area 100 wide by 40 high, the first slice
                        // takes 60 of the width. The next takes 3/4 of the remaining 40, which is
                        // 30. The last fills the 10 by 40 strip that is left, cut along its
                        // height.
                        float fraction = (float) count / remaining;
                        // Slice off the share along the longer side of the remaining area.
                        if (freeRect.width() >= freeRect.height()) {
                            float sliceLeft = rectF2.left;
                            freeRect.left = rectF2.right = freeRect.width() * fraction + sliceLeft;
                        } else {
                            float sliceTop = rectF2.top;
                            freeRect.top = rectF2.bottom = freeRect.height() * fraction + sliceTop;
                        }
                        remaining -= count;
                        RectF rectF3 = new RectF(rectF2);
                        // The inset leaves a 1.5 dp gap between tiles. A tile too small to survive
                        // the inset is not filled but still gets a hit area.
                        rectF3.inset(dpToPx(1.5f), dpToPx(1.5f));
                        if (rectF3.width() > 0.0f && rectF3.height() > 0.0f) {
                            // Colours repeat every 9 entries by list position, and skipped entries
                            // count toward that position.
                            fillRoundRect(canvas, rectF3, palette[i % 9]);
                        }
                        canvas.save();
                        canvas.clipRect(rectF2);
                        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11.0f);
                        String shown = name;
                        // Removes characters until the text fits within the tile width minus 10
                        // dp, keeping at least one. If anything was removed, one more character is
                        // dropped and an ellipsis is added.
                        while (shown.length() > 1 && paint.measureText(shown) > rectF2.width() - dpToPx(10.0f)) {
                            shown = shown.substring(0, shown.length() - 1);
                        }
                        if (!shown.equals(name) && shown.length() > 1) {
                            shown = shown.substring(0, shown.length() - 1).concat("…");
                        }
                        // The name is drawn only in tiles wider than 28 dp and taller than 24 dp;
                        // the count needs more than 34 dp wide and 46 dp tall. The clip keeps
                        // drawn text inside the tile.
                        if (rectF2.width() > dpToPx(28.0f) && rectF2.height() > dpToPx(24.0f)) {
                            drawLabel(canvas, shown, rectF2.centerX(), rectF2.centerY(), -1, 11.0f, Paint.Align.CENTER);
                        }
                        if (rectF2.height() > dpToPx(46.0f) && rectF2.width() > dpToPx(34.0f)) {
                            drawLabel(canvas, PortraitReportRenderer.formatCount(count), rectF2.centerX(),
                                    dpToPx(16.0f) + rectF2.centerY(), -1, 11.0f, Paint.Align.CENTER);
                        }
                        canvas.restore();
                        addItem(rectF2, name + " · " + PortraitReportRenderer.formatCount(count) + " 次标签出现");
                    }
                }
                updateContentDescription("话题矩形树图");
            }
        }
    }
}
