/*
 * Chart view that draws one horizontal stacked bar per segment, sizing each slice by its share of
 * the segment's total count. Every slice is registered with a description. Rows run top to bottom
 * 52 dp apart, each with a caption line above a full-width background bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class StackedBarView extends SelectableTagView {
    public final LinkedHashMap colorMap;
    public final ArrayList segments;

    public StackedBarView(Context context, ArrayList segments, LinkedHashMap colorMap, TextAnnouncer textAnnouncer) {
        super(context, textAnnouncer);
        this.segments = segments;
        this.colorMap = colorMap;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Items are rebuilt on every draw, so the registered slices always match what was just
        // drawn.
        this.items.clear();
        for (int index = 0; index < this.segments.size(); index++) {
            ChartSegment chartSegment = (ChartSegment) this.segments.get(index);
            long total = 0;
            for (Long count : (Collection<Long>) chartSegment.counts.values()) {
                total += count;
            }
            // Row 0 starts at 17 dp and row 1 at 69 dp; the bar spans from 6 dp to 24 dp below
            // that point.
            float rowTop = dpToPx(index * 52 + 17);
            String label = chartSegment.label;
            drawLabel(canvas, label + " · " + PortraitReportRenderer.formatCount(total) + " 次", 0.0f, rowTop, -9866374, 11.0f, Paint.Align.LEFT);
            float left = 0.0f;
            float barTop = dpToPx(6.0f) + rowTop;
            float fullWidth = getWidth();
            float barBottom = dpToPx(24.0f) + rowTop;
            fillRoundRect(canvas, new RectF(0.0f, barTop, fullWidth, barBottom), adjustColor(-1118221));
            for (Map.Entry entry : (Set<Map.Entry>) chartSegment.counts.entrySet()) {
                // Zero counts get no slice, and a zero total draws only the background bar.
                if (((Long) entry.getValue()).longValue() > 0 && total > 0) {
                    // Slice width is count times view width over total, multiplied in long before
                    // the float division. For example, counts 3 and 1 on a 400 px view give slices
                    // from 0 to 300 and from 300 to 400.
                    float right = (((float) (((Long) entry.getValue()).longValue() * getWidth())) / ((float) total)) + left;
                    RectF rectF = new RectF(left, dpToPx(6.0f) + rowTop, right, dpToPx(24.0f) + rowTop);
                    fillRoundRect(canvas, rectF, (Integer) this.colorMap.get(entry.getKey()));
                    String key = (String) entry.getKey();
                    double count = ((Long) entry.getValue()).longValue();
                    double sum = total;
                    StringBuilder sb = new StringBuilder();
                    sb.append(label);
                    sb.append(" · ");
                    sb.append(key);
                    sb.append(" ");
                    sb.append(String.format(Locale.US, "%,d", Long.valueOf(((Long) entry.getValue()).longValue())));
                    sb.append(" 次 · ");
                    // The description joins label, key, the grouped count and the share
                    // count/total as formatted by PortraitReportRenderer.formatPercent.
                    sb.append(PortraitReportRenderer.formatPercent(count / sum));
                    addItem(rectF, sb.toString());
                    left = right;
                }
            }
        }
        updateContentDescription("内容构成百分比色带");
    }
}
