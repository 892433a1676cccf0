/*
 * Draws one of two charts on a canvas, chosen by `chartType`, and records a rectangle and spoken
 * text for each mark through `addItem`. Type 0 treats the data as a `PeriodComparison` and draws
 * two rows with their own scales. Each row has a grey track, a line from the previous value to the
 * current one and a dot at each end. Any other type treats the data as a `long[][]` and draws a
 * 7-by-24 heat map, each cell colored by `heatColor` against the largest value. Both types clear
 * `items` first and end by setting the view's content description.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.function.Consumer;

public final class TrendChartView extends SelectableTagView {
    public final Object chartData;
    public final int chartType;

    public TrendChartView(Context context, Object data, Consumer onAnnounce, int chartType) {
        super(context, onAnnounce);
        this.chartType = chartType;
        this.chartData = data;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        int chartType = this.chartType;
        Object data = this.chartData;
        switch (chartType) {
            case 0: {
                // Clearing first keeps hit areas from an earlier draw from piling up.
                this.items.clear();
                String[] labels = {"浏览次数", "功能触发"};
                PeriodComparison compare = (PeriodComparison) data;
                long[] current = {compare.currentViews, compare.currentTriggers};
                long[] previous = {compare.previousViews, compare.previousTriggers};
                // The row at index 0 uses the view and previous-view counts, and index 1 uses the
                // trigger counts; rows sit 76 dp apart starting 20 dp down.
                for (int index = 0; index < 2; index++) {
                    float top = dpToPx(20.0f + (76 * index));
                    float padding = dpToPx(8.0f);
                    float right = getWidth() - dpToPx(8.0f);
                    drawLabel(canvas, labels[index] + " · 前期 " + PortraitReportRenderer.formatCount(previous[index])
                            + " / 本期 " + PortraitReportRenderer.formatCount(current[index]),
                            0.0f, top, -9866374, 11.0f, Paint.Align.LEFT);
                    // Each row is scaled to its own larger value, floored at 1 so two zero counts
                    // don't divide by zero.
                    long max = Math.max(1L, Math.max(current[index], previous[index]));
                    // Example: previous 100 and current 50 give max 100, so `pastX` is at `right`
                    // and `currentX` is halfway between `padding` and `right`.
                    float pastX = padding + (((right - padding) * previous[index]) / max);
                    float currentX = padding + (((right - padding) * current[index]) / max);
                    this.paint.setStrokeWidth(dpToPx(3.0f));
                    this.paint.setColor(adjustColor(-1906712));
                    canvas.drawLine(padding, dpToPx(23.0f) + top, right, dpToPx(23.0f) + top, this.paint);
                    int[] palette = PortraitReportRenderer.PALETTE;
                    this.paint.setColor(palette[0]);
                    canvas.drawLine(pastX, dpToPx(23.0f) + top, currentX, dpToPx(23.0f) + top, this.paint);
                    this.paint.setColor(palette[5]);
                    // The previous point gets a 6 dp dot drawn first, and the current point's 4 dp
                    // dot is drawn on top of it.
                    canvas.drawCircle(pastX, top + dpToPx(23.0f), dpToPx(6.0f), this.paint);
                    this.paint.setColor(palette[0]);
                    canvas.drawCircle(currentX, top + dpToPx(23.0f), dpToPx(4.0f), this.paint);
                    // The hit area spans the full width from 14 dp above the row top to 40 dp
                    // below it.
                    addItem(new RectF(0.0f, top - dpToPx(14.0f), getWidth(), top + dpToPx(40.0f)),
                            labels[index] + " · 前期 " + PortraitReportRenderer.formatCount(previous[index])
                            + " · 本期 " + PortraitReportRenderer.formatCount(current[index])
                            + " · 覆盖不完整，不能判定趋势");
                }
                updateContentDescription("前后期对照点图，每行独立刻度");
                return;
            }
            default: {
                this.items.clear();
                // Starting at 1 means an empty or all-zero matrix still gives `heatColor` a
                // maximum of at least 1.
                long maxValue = 1L;
                long[][] matrix = (long[][]) data;
                for (long[] day : matrix) {
                    for (long value : day) {
                        maxValue = Math.max(maxValue, value);
                    }
                }
                float left = dpToPx(29.0f);
                // The name aside, this is the width of one hour column: the width left of the 29
                // dp label gutter, floored at 1 px and split into 24.
                float weekWidth = Math.max(1.0f, getWidth() - left) / 24.0f;
                // Always draws 7 rows and 24 columns whatever the matrix size, with rows 25 dp
                // apart.
                for (int week = 0; week < 7; week++) {
                    String day2 = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[week];
                    drawLabel(canvas, day2, 0.0f, dpToPx(41 + (week * 25)), -9866374, 10.0f, Paint.Align.LEFT);
                    for (int hour = 0; hour < 24; hour++) {
                        // Rows or columns missing from the matrix count as zero.
                        long value2 = 0;
                        if (week < matrix.length) {
                            long[] wkRow = matrix[week];
                            if (hour < wkRow.length) {
                                value2 = wkRow[hour];
                            }
                        }
                        float left2 = left + (hour * weekWidth);
                        // Each cell is 20 dp tall, from 27 dp to 47 dp below its row offset, and
                        // is inset 0.6 dp on each side so neighbouring cells show a gap.
                        RectF rect = new RectF(dpToPx(0.6f) + left2, dpToPx((27 + (week * 25))), left + ((hour + 1) * weekWidth) - dpToPx(0.6f), dpToPx((47 + (week * 25))));
                        fillRoundRect(canvas, rect, heatColor(value2, maxValue));
                        addItem(rect, day2 + ' ' + hour + " 时 · " + PortraitReportRenderer.formatCount(value2) + " 次记录");
                    }
                }
                // Hour labels are drawn only at hours 0, 6, 12 and 18.
                for (int hour2 = 0; hour2 < 24; hour2 += 6) {
                    drawLabel(canvas, hour2 + "时", left + (hour2 * weekWidth), dpToPx(15.0f), -9866374, 10.0f, Paint.Align.LEFT);
                }
                updateContentDescription("星期与小时热力图");
                return;
            }
        }
    }
}
