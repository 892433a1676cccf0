package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Composables of the local analytics screen: the screen itself (overview, report and AI tabs), the
 * source line of a report (its range and what it counted), a titled section around a content
 * lambda, and a ranking list (NamedTimestamp2 items: label and count, highest first as the store
 * returns them).
 */
public final class Ui {
    /** Rankings show at most this many rows. */
    private static final int MAX_ROWS = 10;

    private Ui() {
    }

    /** The range of the report and its totals. */
    public static void sourceInfo(AnalyticsSource source, Composer composer, int changed) {
        composer.startReplaceGroup(-1941360204);
        String range = source.startDate.isEmpty() ? "暂无记录" : source.startDate + " 至 " + source.endDate;
        DialogHelper.label("统计范围：" + range, composer, 0);
        DialogHelper.label(String.format(Locale.ROOT, "活跃 %d 天 · 作者 %d · 话题 %d", source.activeDays, source.authorCount, source.topicCount), composer, 0);
        if (source.droppedCount > 0) {
            composer.startReplaceGroup(-1941359011);
            DialogHelper.label("有 " + source.droppedCount + " 条记录未能写入", composer, 0);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1941358622);
            composer.end(false);
        }
        composer.end(false);
    }

    /** A titled section: the title, then content. */
    public static void section(String title, ComposableLambda content, Composer composer, int changed) {
        composer.startReplaceGroup(-1941357015);
        DialogHelper.title(title, composer, 0);
        content.invoke(composer, 0);
        composer.end(false);
    }

    /** A titled ranking: one row per item with its rank, label and count, or a note when empty. */
    public static void rankingList(String title, List items, Composer composer, int changed) {
        composer.startReplaceGroup(-1941355702);
        DialogHelper.title(title, composer, 0);
        if (items.isEmpty()) {
            composer.startReplaceGroup(-1941355305);
            DialogHelper.label("暂无数据", composer, 0);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1941355012);
            int rows = Math.min(MAX_ROWS, items.size());
            for (int i = 0; i < rows; i++) {
                NamedTimestamp2 item = (NamedTimestamp2) items.get(i);
                // Each row is keyed by its position, so rows keep their slots as the list changes.
                composer.startReplaceGroup(i);
                DialogHelper.label((i + 1) + ". " + item.label + "  " + PortraitReportRenderer.formatCount(item.count), composer, 0);
                composer.end(false);
            }
            composer.end(false);
        }
        composer.end(false);
    }

    /**
     * The analytics screen of presenter: its title, a back button, and the body of the selected
     * tab. Back on the report or AI tab returns to the overview; on the overview it runs onBack.
     */
    public static void screen(LogViewModel presenter, Action onBack, Composer composer, int changed) {
        composer.startReplaceGroup(-1941350331);
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = ApiHelpers.newValueHolder(ReportTab.OVERVIEW);
            composer.updateRememberedValue(remembered);
        }
        MutableState tabState = (MutableState) remembered;
        boolean backChanged = composer.changedInstance(onBack);
        Object back = composer.rememberedValue();
        if (backChanged || back == Opcodes.LIST_TYPE) {
            back = (Action) () -> {
                if (tabState.getValue() != ReportTab.OVERVIEW) {
                    tabState.setValue(ReportTab.OVERVIEW);
                } else {
                    onBack.invoke();
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(back);
        }
        ReportTab tab = (ReportTab) tabState.getValue();
        String title = tab == ReportTab.OVERVIEW ? "本地数据分析" : tab == ReportTab.REPORT ? "统计报告" : "自述与 AI 解读";
        // As the other pages: the title bar with its back action, then the tab's body in a
        // scrolling column under it.
        Action onPageBack = (Action) back;
        DialogHelper.show(title, null, onPageBack, false, ApiUtils.composableLambda(-1941349001, (BiActionHandler) (c, f) -> {
            // Remembered with its state, so a recomposition keeps the drag running in it.
            Object scroll = composer.rememberedValue();
            if (scroll == Opcodes.LIST_TYPE) {
                scroll = ConfigUtils.testTag(Keys.scrollable(Padding.FILL_WIDTH, new ScrollPosition(0)), "analytics.page");
                composer.updateRememberedValue(scroll);
            }
            LayoutPlacer.emit((Modifier) scroll,
                    ColumnLayout.policy(Cards.TOP, LayoutConstants.horizontalStartFixed, composer, 0),
                    () -> new DispatchingComposeLambda(0, presenter, tabState).invoke(composer, 0), composer);
            return Unit.INSTANCE;
        }, composer), composer, 24576, 8);
        composer.end(false);
    }

    /** millis as local date and time, or a placeholder when there is no time yet. */
    public static String formatTime(long millis) {
        return millis > 0L ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis)) : "尚无记录";
    }

    /** Composes content with value provided to its composition local. */
    public static void provide(ProvidedValue value, Object content, Composer composer, int changed) {
        LocalProviders.provide(value, content, composer, changed);
    }

    /** Drops from invalidations every scope whose group index lies in start until end. */
    public static void removeInvalidations(int start, int end, java.util.ArrayList<RecomposeScope> invalidations) {
        invalidations.removeIf(scope -> scope.group != null && scope.group.index >= start && scope.group.index < end);
    }

    /**
     * A value of a group being removed was handed out for forgetting: its data slot index (when
     * not negative) is cleared in writer so the slot table no longer holds the value.
     */
    public static void trackForgotten(LayoutSpanTable writer, int index, Object value) {
        if (index < 0) {
            return;
        }
        int address = writer.slotOffset(index);
        if (address < writer.slots.length && writer.slots[address] == value) {
            writer.slots[address] = null;
        }
    }
}
