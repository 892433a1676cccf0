package unnamed;

/**
 * One analytics report as the report page shows it: the presenter that holds its snapshot, and
 * when it was produced.
 */
public final class ReportData {
    public final LogViewModel presenter;
    public final long updatedAt;

    public ReportData(LogViewModel presenter, long updatedAt) {
        this.presenter = presenter;
        this.updatedAt = updatedAt;
    }

    /** The date range of the report, or a placeholder while there is none. */
    public String title() {
        ProfileSnapshot snapshot = presenter.getSelectedItem();
        if (snapshot == null || snapshot.source.startDate.isEmpty()) {
            return "暂无记录";
        }
        return snapshot.source.startDate + " — " + snapshot.source.endDate;
    }
}
