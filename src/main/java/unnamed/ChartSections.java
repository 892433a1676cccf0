package unnamed;

import java.util.List;

/** Parts of the analytics statistics screen: labelled count bars and the overview of a report. */
public final class ChartSections {
    private ChartSections() {
    }

    /** Draws one bar filling fraction of the width in the accent color. */
    public static final class BarDrawer implements DrawCallback {
        public final float fraction;
        public final long color;

        public BarDrawer(float fraction, long color) {
            this.fraction = Math.max(0.0F, Math.min(1.0F, fraction));
            this.color = color;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            long size = scope.getSize();
            float width = Offset.x(size);
            float height = Offset.y(size);
            scope.fillRoundRect(ColorValue.copyWithAlpha(color, 0.15F), 0L, size, Offset.pack(height / 2.0F, height / 2.0F), null);
            if (fraction > 0.0F) {
                scope.fillRoundRect(color, 0L, Offset.pack(Math.max(height, width * fraction), height), Offset.pack(height / 2.0F, height / 2.0F), null);
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BarDrawer && ((BarDrawer) other).fraction == fraction && ((BarDrawer) other).color == color;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(fraction) * 31 + Long.hashCode(color);
        }
    }

    /** Each (label, count) pair as "label · count" over a bar scaled to the largest count. */
    public static void countBars(List pairs, Composer composer, int changed) {
        composer.startReplaceGroup(-1944460716);
        long accent = ((ThemeColors) composer.consume(ThemeLocals.COLORS)).accent();
        long max = 1L;
        for (Object item : pairs) {
            max = Math.max(max, count(((AnalyticsSection) item).second));
        }
        if (pairs.isEmpty()) {
            Captions.caption("暂无记录", composer, 0);
        }
        for (Object item : pairs) {
            AnalyticsSection pair = (AnalyticsSection) item;
            long count = count(pair.second);
            TextViews.text(String.valueOf(pair.first) + " · " + count, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            CanvasBox.draw(SizeModifiers.height(Modifiers.fullWidth(EmptyModifier.INSTANCE), 6.0F), new BarDrawer(count / (float) max, accent), composer, 0);
        }
        composer.endReplaceGroup();
    }

    private static long count(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** The headline numbers of a report: range, active days, views kept as visits and the shares. */
    public static void overview(AnalyticsSource state, Composer composer, int changed) {
        composer.startReplaceGroup(1474260380);
        SectionHeaders.header(state.startDate.isEmpty() ? "暂无记录" : state.startDate + " — " + state.endDate, composer, 0);
        String text = "活跃 " + state.activeDays + " 天 · 可见片段 " + state.visibleSegments + " 个（已结束 " + state.endedSegments + "）\n"
                + "累计可见 " + state.visibleDurationMs / 1000L + " 秒 · 作者 " + state.authorCount + " 位 · 话题 " + state.topicCount + " 个\n"
                + "重复遇见 " + PortraitReportRenderer.formatPercent(state.revisitShare) + " · 夜间 " + PortraitReportRenderer.formatPercent(state.nightShare)
                + " · 周末 " + PortraitReportRenderer.formatPercent(state.weekendShare);
        TextViews.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        Captions.caption(state.rangeLabel, composer, 0);
        composer.endReplaceGroup();
    }
}
