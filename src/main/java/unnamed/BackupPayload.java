package unnamed;

/**
 * A backup file read for import: the settings diff it would apply, a one-line summary, and
 * whether it also carries local analytics data, which restores separately.
 */
public final class BackupPayload {
    public final ConfigDiff diff;
    /** The same diff as diff. */
    public final ConfigDiff configDiff;
    public final String summary;
    public final boolean includesAnalytics;
    /** The analytics tables of the backup, or null. */
    public final AnalysisExportContents analyticsData;

    public BackupPayload(ConfigDiff diff, String summary, AnalysisExportContents analyticsData) {
        this.diff = diff;
        this.configDiff = diff;
        this.summary = summary;
        this.analyticsData = analyticsData;
        this.includesAnalytics = analyticsData != null;
    }
}
