package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A validated analytics backup ready to restore: the rows of every table (by table name, each row
 * in the column order of AnalyticsBackup.tableSpecs), the portrait context, the row count and a
 * summary for the user.
 */
public final class AnalysisExportContents {
    /** Rows by table name. */
    public final Map<String, List<Object[]>> rules;
    public final ContextInfo context;
    /** The same as context. */
    public final ContextInfo ruleMap;
    public final int totalRows;
    /** The same as totalRows. */
    public final int schema;
    /** The same as totalRows. */
    public final int rowCount;
    public final String summary;

    public AnalysisExportContents(LinkedHashMap<String, List<Object[]>> rules, ContextInfo context, int totalRows, String summary) {
        this.rules = Collections.unmodifiableMap(rules);
        this.context = context;
        this.ruleMap = context;
        this.totalRows = totalRows;
        this.schema = totalRows;
        this.rowCount = totalRows;
        this.summary = summary;
    }
}
