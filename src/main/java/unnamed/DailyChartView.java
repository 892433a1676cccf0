package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A bar per day (label and count of a NamedTimestamp2) scaled to the largest count, for the exported report. */
public final class DailyChartView extends View {
    public final List days;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DailyChartView(Context context, List days) {
        super(context);
        this.days = new ArrayList(days);
        bar.setColor(PortraitReportRenderer.CHART_COLORS[0]);
        track.setColor(0xFFEEEEEE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = days.size();
        if (count == 0) {
            return;
        }
        long max = 1L;
        for (Object day : days) {
            max = Math.max(max, ((NamedTimestamp2) day).count);
        }
        float width = getWidth();
        float height = getHeight();
        float slot = width / count;
        float gap = Math.min(4.0F, slot * 0.2F);
        canvas.drawRect(0.0F, height - 1.0F, width, height, track);
        for (int i = 0; i < count; i++) {
            long value = ((NamedTimestamp2) days.get(i)).count;
            if (value <= 0L) {
                continue;
            }
            float top = height - Math.max(1.0F, height * value / (float) max);
            canvas.drawRect(i * slot, top, i * slot + Math.max(1.0F, slot - gap), height, bar);
        }
    }
}
