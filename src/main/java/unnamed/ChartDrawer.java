package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the charts of the analytics screen in the accent color. Mode 0: one bar per day of the
 * given DailyStats, views against scale. Mode 1: the weekday by hour grid of an AnalyticsSource,
 * each cell as dark as its count against scale.
 */
public final class ChartDrawer implements DrawCallback {
    public final Object data;
    public final long accent;
    public final float scale;
    public final int mode;

    public ChartDrawer(Object data, long accent, float scale, int mode) {
        this.data = data;
        this.accent = accent;
        this.scale = scale <= 0.0F ? 1.0F : scale;
        this.mode = mode;
    }

    @Override
    public void onDraw(DrawContentDelegate scope) {
        long size = scope.getSize();
        float width = Offset.x(size);
        float height = Offset.y(size);
        if (mode == 0) {
            List days = new ArrayList();
            for (Object day : (Iterable) data) {
                days.add(day);
            }
            if (days.isEmpty()) {
                return;
            }
            float slot = width / days.size();
            float gap = Math.min(2.0F, slot * 0.2F);
            for (int i = 0; i < days.size(); i++) {
                long views = ((DailyStats) days.get(i)).views;
                if (views <= 0L) {
                    continue;
                }
                float barHeight = Math.max(1.0F, height * Math.min(1.0F, views / scale));
                scope.fillRect(accent, Offset.pack(i * slot, height - barHeight), Offset.pack(Math.max(1.0F, slot - gap), barHeight), 1.0F, null, 0);
            }
        } else {
            long[][] grid = ((AnalyticsSource) data).hourlyGrid;
            float cellWidth = width / 24.0F;
            float cellHeight = height / 7.0F;
            for (int day = 0; day < grid.length && day < 7; day++) {
                for (int hour = 0; hour < grid[day].length && hour < 24; hour++) {
                    long count = grid[day][hour];
                    float strength = count <= 0L ? 0.06F : 0.15F + 0.85F * Math.min(1.0F, count / scale);
                    scope.fillRect(ColorValue.copyWithAlpha(accent, strength), Offset.pack(hour * cellWidth + 1.0F, day * cellHeight + 1.0F), Offset.pack(Math.max(1.0F, cellWidth - 2.0F), Math.max(1.0F, cellHeight - 2.0F)), 1.0F, null, 0);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChartDrawer && ((ChartDrawer) other).data == data && ((ChartDrawer) other).accent == accent && ((ChartDrawer) other).scale == scale && ((ChartDrawer) other).mode == mode;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(data) * 31 + mode;
    }
}
