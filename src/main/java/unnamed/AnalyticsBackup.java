/*
 * Exports, checks and restores a logical JSON snapshot of the local analytics tables, with
 * tableSpecs driving every step. exportTables reads each table in spec column order into JSON
 * arrays under the same size limits that import enforces. validateSnapshot checks a parsed
 * document against the specs, covering table and column counts, per-column ranges via
 * normalizeValue, unique keys and cross-table references, and returns AnalysisExportContents.
 * restoreTables empties the tables and refills them from those contents. exportSnapshot and
 * previewSnapshot wrap export and validation in telemetry spans and rethrow failures.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AnalyticsBackup {
    /**
     * The only accepted format version: exportTables writes it and validateSnapshot accepts
     * nothing else.
     */
    static final int VERSION = 1;
    /**
     * 30 MiB, that is 31,457,280 bytes, measured as UTF-8; it caps the whole document on import
     * and the running size estimate on export.
     */
    private static final long MAX_IMPORT_BYTES = 30L * 1024L * 1024L;
    /**
     * Counts rows summed across all tables, on top of each table's own limit.
     */
    private static final int MAX_TOTAL_ROWS = 250_000;
    /**
     * Upper bound of 10^12 for ids, counters and the queue_dropped meta value.
     */
    private static final long MAX_COUNTER = 1_000_000_000_000L;
    // Each table: name, columns in export order, row limit, indexes of the unique key columns.
    public static final List<Spec> tableSpecs = List.of(
            new Spec("daily", "day,views,features,ads,content_duration", 365, 0),
            new Spec("hours", "day,hour,count", 8760, 0, 1),
            new Spec("work_days", "day,work_hash", 100_000, 0, 1),
            new Spec("ranks", "day,kind,item_key,label,count", 150_000, 0, 1, 2),
            new Spec("recent", "id,ts,label,kind", 30, 0),
            new Spec("meta", "key,value", 3, 0),
            new Spec("visits", "token,work_hash,type,day,hour,source,started,visible_ms,ended,end_reason", 20_000, 0),
            new Spec("visit_topics", "token,topic", 200_000, 0, 1),
            new Spec("actions", "id,day,token,feature,source,stage,ts", 30_000, 0),
            new Spec("collection_boundaries", "id,ts,enabled", 100_000, 0)
    );

    /**
     * The document is built while holding PortraitContextStore.LOCK; on a RuntimeException the
     * span is closed as FAILED and the exception is rethrown unchanged.
     */
    public static JSONObject exportSnapshot(Context context) {
        var logger = TelemetryUtils.startSpan("analytics_backup_export", "logical_snapshot");
        try {
            JSONObject json;
            synchronized (PortraitContextStore.LOCK) {
                json = new LocalAnalysisExporter(context).exportContext(PortraitContextStore.load(context));
            }
            // Serializes the finished JSON again only to log its UTF-8 byte count.
            logger.logger.finish("SUCCESS", "snapshot_validated",
                    "bytes=" + json.toString().getBytes(StandardCharsets.UTF_8).length
                            + "; external_file_written=false");
            return json;
        } catch (RuntimeException e) {
            logger.logError("snapshot", e);
            logger.logger.finish("FAILED", "snapshot_failed", "external_file_written=false");
            throw e;
        }
    }

    /**
     * Validates without writing anything, and logs applied=false on both success and failure.
     */
    public static AnalysisExportContents previewSnapshot(JSONObject root) {
        var logger = TelemetryUtils.startSpan("analytics_backup_preview", "validate_logical_snapshot");
        try {
            var preview = validateSnapshot(root);
            logger.logger.finish("SUCCESS", "snapshot_validated",
                    "rows=" + preview.schema + "; applied=false");
            return preview;
        } catch (RuntimeException e) {
            logger.logError("validation", e);
            logger.logger.finish("FAILED", "snapshot_validation_failed", "applied=false");
            throw e;
        }
    }

    /**
     * Every exception, including JSONException from missing or mistyped entries, is wrapped by
     * BackupDiagnosticException.wrap with the current code and field, so both are updated just
     * before each step they describe.
     */
    public static AnalysisExportContents validateSnapshot(JSONObject root) {
        // Diagnostic code and field path reported when validation fails at the current step.
        int code = 2;
        String field = "";
        try {
            // A null or oversized root fails while code is still 2 and field is empty.
            if (root == null || root.toString().getBytes(StandardCharsets.UTF_8).length > MAX_IMPORT_BYTES) {
                throw new ImportSizeException(2);
            }
            // Exactly these four keys are allowed, so any extra top-level key is rejected.
            requireKeys(root, "version", "capturedAt", "tables", "context");
            code = 15;
            field = "version";
            // The range VERSION..VERSION admits only 1; a decimal such as 1.0 is rejected because
            // it is neither Integer nor Long.
            if (readLongInRange(root.get("version"), VERSION, VERSION) != VERSION) throw invalidFormat();
            code = 16;
            field = "capturedAt";
            // Allows 300,000 ms, or five minutes, of clock skew into the future.
            var capturedAt = readLongInRange(root.get("capturedAt"), 0, System.currentTimeMillis() + 300_000);
            // Latest possible offset, so that any local calendar day at capture time is accepted.
            var capturedDay = Instant.ofEpochMilli(capturedAt).atOffset(ZoneOffset.ofHours(18)).toLocalDate();
            code = 17;
            field = "tables";
            var rawTables = root.getJSONObject("tables");
            // The count must match exactly, and getJSONArray below throws for any spec name that
            // is absent, so the table set must equal the specs.
            if (rawTables.length() != tableSpecs.size()) throw invalidFormat();

            field = "context";
            var rawContext = root.getJSONObject("context");
            requireKeys(rawContext, "purpose", "feedback");
            field = "context.purpose";
            // Purpose may hold up to 240 characters and feedback up to 8, both possibly empty,
            // before PortraitContextStore normalizes and checks them.
            var purpose = readString(240, rawContext.get("purpose"), true);
            field = "context.feedback";
            var feedback = readString(8, rawContext.get("feedback"), true);
            field = "context";
            purpose = PortraitContextStore.normalizePurpose(purpose);
            PortraitContextStore.validateFeedback(feedback);
            var context = new ContextInfo(purpose, feedback);

            // Insertion order follows tableSpecs, so tables are later restored in that same order.
            var rulesByTable = new LinkedHashMap<String, List<Object[]>>();
            String firstDay = "", lastDay = "";
            long totalViews = 0, totalFeatures = 0;
            var visitTokens = new HashSet<String>();
            int totalRows = 0;
            // The order matters: visits precedes visit_topics, so visitTokens is complete before
            // any topic row is checked against it.
            for (var spec : tableSpecs) {
                field = spec.name;
                var rawRows = rawTables.getJSONArray(spec.name);
                // The running total is checked before any row is read; for example, tables that
                // are each within their limits still fail once their sum reaches 250,001.
                totalRows += rawRows.length();
                if (rawRows.length() > spec.maxRows || totalRows > MAX_TOTAL_ROWS) throw invalidFormat();
                var rows = new ArrayList<Object[]>();
                // Keys are lists of normalized values, so two hours rows with the same day and
                // hour count as duplicates and are rejected.
                var keys = new HashSet<List<Object>>();
                for (int i = 0; i < rawRows.length(); i++) {
                    field = spec.name;
                    var array = rawRows.getJSONArray(i);
                    // Each row must be a JSON array whose length equals the number of columns.
                    if (array.length() != spec.columns.length) throw invalidFormat();
                    var values = new Object[array.length()];
                    for (int j = 0; j < values.length; j++) {
                        field = spec.name + "." + spec.columns[j];
                        values[j] = normalizeValue(spec.name, spec.columns[j], array.get(j), capturedAt, capturedDay);
                    }
                    var key = new ArrayList<Object>();
                    for (int index : spec.keyIndexes) key.add(values[index]);
                    field = spec.name;
                    if (!keys.add(key)) throw invalidFormat();
                    if (spec.name.equals("daily")) {
                        field = "daily.ads";
                        // Indexes follow the daily column order (day, views, features, ads, ...),
                        // so ads may never exceed views.
                        if ((Long) values[3] > (Long) values[1]) throw invalidFormat();
                        field = "daily.views";
                        // addExact throws ArithmeticException on overflow, which is wrapped like
                        // any other failure.
                        totalViews = Math.addExact(totalViews, (Long) values[1]);
                        field = "daily.features";
                        totalFeatures = Math.addExact(totalFeatures, (Long) values[2]);
                        var day = (String) values[0];
                        // Days are canonical yyyy-MM-dd strings, so string order equals date
                        // order; an empty string means no day has been seen yet.
                        if (firstDay.isEmpty() || day.compareTo(firstDay) < 0) firstDay = day;
                        if (lastDay.isEmpty() || day.compareTo(lastDay) > 0) lastDay = day;
                    }
                    if (spec.name.equals("visits")) visitTokens.add((String) values[0]);
                    if (spec.name.equals("visit_topics")) {
                        field = "visit_topics.token";
                        // Every topic row must name the token of a visits row in the same
                        // snapshot.
                        if (!visitTokens.contains(values[0])) throw invalidFormat();
                    }
                    if (spec.name.equals("meta")) {
                        field = "meta.key";
                        // Only these three keys are allowed, and the key is unique within meta.
                        if (!List.of("first_seen", "collection_start", "queue_dropped").contains(values[0])) throw invalidFormat();
                        field = "meta.value";
                        // first_seen and collection_start are timestamps that may not be later
                        // than capturedAt, while queue_dropped is a counter capped at MAX_COUNTER.
                        if (!values[0].equals("queue_dropped") && (Long) values[1] > capturedAt) throw invalidFormat();
                        if (values[0].equals("queue_dropped") && (Long) values[1] > MAX_COUNTER) throw invalidFormat();
                    }
                    rows.add(values);
                }
                rulesByTable.put(spec.name, rows);
            }
            // Uses the earliest and latest daily day, or a fixed phrase when there are no daily
            // rows.
            var range = firstDay.isEmpty() ? "无浏览日期" : firstDay + " — " + lastDay;
            var summary = range + "；" + totalViews + " 次浏览，" + totalFeatures + " 次功能使用，"
                    + rulesByTable.get("visits").size() + " 条可见片段，" + totalRows + " 条记录"
                    + ((purpose.isEmpty() && feedback.isEmpty()) ? "；无侧写自述/反馈" : "；含侧写自述/反馈");
            return new AnalysisExportContents(rulesByTable, context, totalRows, summary);
        } catch (Exception e) {
            throw BackupDiagnosticException.wrap(4, code, field, e);
        }
    }

    /**
     * Deletes all spec tables before inserting, and opens no transaction of its own.
     */
    public static void restoreTables(SQLiteDatabase database, AnalysisExportContents contents) {
        for (var spec : tableSpecs) database.delete(spec.name, null, null);
        // Removing these rows from sqlite_sequence resets the AUTOINCREMENT counters of the tables
        // whose rows carry an id.
        database.delete("sqlite_sequence", "name IN (?,?,?)",
                new String[]{"recent", "actions", "collection_boundaries"});
        for (var spec : tableSpecs) {
            // Expects an entry for every spec name, as validateSnapshot produces.
            var rows = contents.rules.get(spec.name);
            for (var row : rows) {
                var values = new ContentValues();
                for (int i = 0; i < row.length; i++) {
                    var column = spec.columns[i];
                    // Values are null, Long or String, matching what normalizeValue returns.
                    if (row[i] == null) values.putNull(column);
                    else if (row[i] instanceof Long number) values.put(column, number);
                    else values.put(column, (String) row[i]);
                }
                database.insertOrThrow(spec.name, null, values);
            }
        }
        var close = new ContentValues();
        close.put("ended", 1);
        close.put("end_reason", "backup_restore");
        // Marks every restored visit that is still open as ended, with the reason backup_restore.
        database.update("visits", close, "ended=0", null);
    }

    /**
     * Rejects non-strings, strings longer than maxLength UTF-16 units, empty strings unless
     * allowed, and ISO control characters other than newline, carriage return and tab.
     */
    public static String readString(int maxLength, Object value, boolean allowEmpty) {
        if (!(value instanceof String string) || string.length() > maxLength
                || (!allowEmpty && string.isEmpty())
                || string.codePoints().anyMatch(codePoint ->
                Character.isISOControl(codePoint) && codePoint != '\n' && codePoint != '\r' && codePoint != '\t')) {
            throw invalidFormat();
        }
        return string;
    }

    public static long readLongInRange(Object value, long minimum, long maximum) {
        // Only Integer or Long values from org.json pass, so doubles and numeric strings are
        // rejected.
        if (!(value instanceof Long) && !(value instanceof Integer)) throw invalidFormat();
        long number = ((Number) value).longValue();
        if (number < minimum || number > maximum) throw invalidFormat();
        return number;
    }

    /**
     * The value must be a non-empty string of at most 32 characters that is one of the allowed
     * values.
     */
    public static String readEnum(Object value, String... allowed) {
        var result = readString(32, value, false);
        if (!List.of(allowed).contains(result)) throw invalidFormat();
        return result;
    }

    /**
     * Rows are ordered by all columns in spec order. Size starts at 256 bytes as an allowance for
     * the envelope, and each row adds its JSON length plus one separator byte. A null database
     * yields empty arrays.
     */
    public static JSONObject exportTables(SQLiteDatabase database, long now, long queueDelta) {
        try {
            long bytes = 256;
            int rows = 0;
            var tables = new JSONObject();
            for (var spec : tableSpecs) {
                var array = new JSONArray();
                if (database != null) {
                    var columns = spec.columns;
                    try (var cursor = database.query(spec.name, columns, null, null, null, null,
                            String.join(",", columns))) {
                        while (cursor.moveToNext()) {
                            // Uses the same row and byte limits that validateSnapshot enforces, so
                            // an oversized export fails here instead of on import.
                            if (++rows > MAX_TOTAL_ROWS || array.length() >= spec.maxRows)
                                throw new ImportSizeException(2);
                            var row = new JSONArray();
                            for (int i = 0; i < columns.length; i++) {
                                // Integer columns become longs and every other non-null column
                                // becomes a string.
                                if (cursor.isNull(i)) row.put(JSONObject.NULL);
                                else if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) row.put(cursor.getLong(i));
                                else row.put(cursor.getString(i));
                            }
                            bytes += row.toString().getBytes(StandardCharsets.UTF_8).length + 1L;
                            if (bytes > MAX_IMPORT_BYTES) throw new ImportSizeException(2);
                            array.put(row);
                        }
                    }
                }
                // Adds queueDelta to the queue_dropped counter, replacing that row in place when
                // it exists or appending it otherwise; for example, a current value of 5 with a
                // delta of 3 yields 8.
                if (spec.name.equals("meta") && queueDelta > 0) {
                    int dropped = -1;
                    long current = 0;
                    for (int i = 0; i < array.length(); i++) {
                        if ("queue_dropped".equals(array.getJSONArray(i).getString(0))) {
                            dropped = i;
                            current = array.getJSONArray(i).getLong(1);
                            break;
                        }
                    }
                    var row = new JSONArray().put("queue_dropped").put(Math.addExact(current, queueDelta));
                    if (dropped >= 0) array.put(dropped, row);
                    else {
                        // Appending counts as a new row, so the same limits apply.
                        if (++rows > MAX_TOTAL_ROWS || array.length() >= spec.maxRows)
                            throw new ImportSizeException(2);
                        array.put(row);
                    }
                }
                tables.put(spec.name, array);
            }
            // Holds only version, capturedAt and tables; validateSnapshot also requires a context
            // object.
            return new JSONObject().put("version", VERSION).put("capturedAt", now).put("tables", tables);
        } catch (RuntimeException e) {
            // Runtime failures such as ImportSizeException pass through unchanged, while checked
            // JSONExceptions become invalidFormat.
            throw e;
        } catch (Exception e) {
            throw invalidFormat();
        }
    }

    /**
     * Chooses the rule by column name; the table changes the rule only for token in actions and
     * for kind in recent, and an unknown column is rejected.
     */
    public static Object normalizeValue(String table, String column, Object value, long now, LocalDate today) {
        if (column.equals("day")) {
            var day = readString(10, value, false);
            // Parsing throws on malformed text, and the round-trip comparison accepts only the
            // exact canonical form of the day.
            var parsed = LocalDate.parse(day);
            if (!parsed.toString().equals(day) || parsed.isBefore(LocalDate.of(1970, 1, 1)) || parsed.isAfter(today))
                throw invalidFormat();
            return day;
        }
        // Ids must lie from 1 to 10^12, so 0 is rejected.
        if (column.equals("id")) return readLongInRange(value, 1, MAX_COUNTER);
        if (column.equals("hour")) return readLongInRange(value, 0, 23);
        if (column.equals("enabled") || column.equals("ended")) return readLongInRange(value, 0, 1);
        // Timestamps may not be later than the capture time passed as now.
        if (column.equals("ts") || column.equals("started")) return readLongInRange(value, 0, now);
        // The limit is 30 minutes, or 1,800,000 ms.
        if (column.equals("visible_ms")) return readLongInRange(value, 0, 30L * 60L * 1000L);
        // The larger of now and 10^12 applies here; validateSnapshot then narrows the bound per
        // meta key.
        if (column.equals("value")) return readLongInRange(value, 0, Math.max(now, MAX_COUNTER));
        if (List.of("views", "features", "ads", "content_duration", "count").contains(column))
            return readLongInRange(value, 0, MAX_COUNTER);
        if (column.equals("work_hash")) {
            var hash = readString(64, value, false);
            // Must be exactly 64 lowercase hex characters.
            if (!hash.matches("[a-f0-9]{64}")) throw invalidFormat();
            return hash;
        }
        if (column.equals("token")) {
            // Only actions may carry a JSON null token, which is stored as SQL NULL.
            if (table.equals("actions") && value == JSONObject.NULL) return null;
            var token = readString(36, value, false);
            // Must use the lowercase hyphenated 8-4-4-4-12 hex layout of 36 characters.
            if (!token.matches("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}")) throw invalidFormat();
            return token;
        }
        if (column.equals("source")) return readEnum(value, "manual", "automatic", "system", "unknown");
        if (column.equals("stage")) return readEnum(value, "entry", "request", "accepted", "success", "failure",
                "confirmed", "unknown");
        if (column.equals("type")) return readEnum(value, "short_video", "long_video", "gif", "image", "text", "unknown");
        // recent allows only view or feature, while ranks uses the wider set.
        if (column.equals("kind")) return table.equals("recent") ? readEnum(value, "view", "feature")
                : readEnum(value, "type", "author", "topic", "feature", "feature_source");
        // May be empty, and is limited to 80 characters.
        if (column.equals("end_reason")) return readString(80, value, true);
        if (column.equals("topic") || column.equals("feature")) return readString(100, value, false);
        if (column.equals("key")) return readString(32, value, false);
        if (column.equals("item_key") || column.equals("label")) return readString(160, value, false);
        throw invalidFormat();
    }

    /**
     * All format failures share this one message; validateSnapshot tells them apart by code and
     * field.
     */
    public static IllegalArgumentException invalidFormat() {
        return new IllegalArgumentException("本地分析备份格式无效、数据越界或内容不完整");
    }

    public static void requireKeys(JSONObject json, String... keys) {
        // Requiring an equal count plus each key's presence rejects both missing and extra keys.
        if (json.length() != keys.length) throw invalidFormat();
        for (var key : keys) if (!json.has(key)) throw invalidFormat();
    }

}
