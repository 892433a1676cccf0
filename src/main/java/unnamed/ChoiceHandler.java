package unnamed;

import java.util.function.IntConsumer;

/**
 * A choice made in a dialog of the analytics screen. Kind 0 sets the range (1, 7, 30, 90 days or
 * all) and reloads; kind 1 saves the feedback on the last portrait; kind 2 exports the report in
 * the chosen format (PNG, PDF, JSON or CSV).
 */
public final class ChoiceHandler implements IntConsumer {
    public static final int[] RANGE_DAYS = {1, 7, 30, 90, 0};
    public static final String[] FEEDBACK_VALUES = {"", "符合", "部分符合", "不符合"};

    public final LogViewModel presenter;
    public final int kind;

    public ChoiceHandler(LogViewModel presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        LogViewModel presenter = this.presenter;
        if (presenter.closed || index < 0) {
            return;
        }
        switch (kind) {
            case 0:
                presenter.rangeDays.setValue(RANGE_DAYS[index]);
                presenter.reload();
                return;
            case 1: {
                long id = presenter.generation.get();
                presenter.setLoading(true);
                presenter.statusText.setValue("正在保存反馈");
                presenter.task = presenter.executor.submit(new FeedbackTask(presenter, id, FEEDBACK_VALUES[index], 1));
                return;
            }
            default:
                export(presenter, index);
        }
    }

    private static void export(LogViewModel presenter, int format) {
        ProfileSnapshot snapshot = presenter.getSelectedItem();
        if (snapshot == null || presenter.isLoading()) {
            return;
        }
        if (format < 2) {
            // The report is laid out and recorded here on the main thread; encoding and saving run on the executor.
            long token = presenter.cancelPending();
            OperationTrace trace = presenter.startTrace("analytics_export", format == 0 ? "png" : "pdf");
            try {
                Object shown = presenter.selectedRecord.getValue();
                AiAnalysis analysis = shown instanceof AiAnalysis ? (AiAnalysis) shown : null;
                String scope = presenter.getRangeLabel();
                android.widget.LinearLayout layout = ReportBuilder.buildReport(presenter.activity, snapshot, scope, System.currentTimeMillis(), analysis, presenter.lastQuery, analysis != null ? "AI 解读" : "", presenter.requestTime);
                ReportRenderer report = ReportLayoutUtils.paginateReport(layout, "统计范围：" + scope);
                presenter.setLoading(true);
                presenter.statusText.setValue("正在生成报告");
                presenter.task = presenter.executor.submit(new AnalysisTask(presenter, report, format == 0 ? 1 : 2, token, trace));
            } catch (RuntimeException e) {
                presenter.onOperationFailed(token, "报告生成失败，请缩小范围后重试", e);
            }
            return;
        }
        boolean json = format == 2;
        long id = presenter.generation.get();
        OperationTrace trace = presenter.startTrace("analytics_export", json ? "json" : "csv");
        Object analysis = presenter.selectedRecord.getValue();
        String aiJson = analysis instanceof AiAnalysis ? ((AiAnalysis) analysis).document : null;
        String title = "xai-analytics-" + java.time.LocalDate.now() + (json ? ".json" : ".csv");
        DocumentPicker.launchCreateDocument(presenter.activity, json ? "application/json" : "text/csv", title,
                new DocumentSaveCallback(presenter, id, trace, json, snapshot, presenter.getRangeLabel(), aiJson));
    }
}
