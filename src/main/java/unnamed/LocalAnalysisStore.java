/*
 * Keeps on-device usage analytics in a SQLite database under the app's no-backup directory and
 * turns it into report snapshots. Static recording entry points read the shared instance, check
 * that collection is on, clean and truncate their input, and queue write tasks on a single-thread
 * executor, tagging each task with the current generation. Reads go through getSnapshot, which
 * runs readSnapshot on that same executor so it follows earlier queued writes; readSnapshot prunes
 * old rows, aggregates the tables and calls buildReport for cards and notes. Two locks split the
 * state: writeLock guards the enabled flag and the generation counters, and dbLock guards the
 * database handle. Clearing, deletion, disabling and closing bump the generations so that work
 * captured earlier is recognised as out of date.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Instances are cached per storage directory by getInstance. close marks an instance closed, and
 * the next getInstance for that directory builds a fresh store.
 */
public final class LocalAnalysisStore implements AutoCloseable {
    /**
     * Shared store read by the static record methods; when it is null they return without
     * recording. close clears it only if it still points at the store being closed.
     */
    public static volatile LocalAnalysisStore instance;

    /**
     * Month/day labels that dailySeries uses for chart points and bucket ranges.
     */
    public static final DateTimeFormatter dayLabelFormat = DateTimeFormatter.ofPattern( "MM/dd" );
    /**
     * Stores keyed by absolute directory path; every access in getInstance synchronizes on this
     * map.
     */
    public static final HashMap instances = new HashMap();

    //region Fields
    public final File directory;
    /**
     * The persisted collection switch: the file "enabled" inside directory, holding the single
     * character '1' when collection is on. writeEnabledFlag writes it and reads it back through
     * this handle.
     */
    public final AtomicFile preferenceFile;
    /**
     * Guards changes to enabled, generation and eraseGeneration and the queueing of
     * generation-tagged tasks, so that checking the generation and submitting its task happen as
     * one step. When both locks are needed, dbLock is taken first and writeLock inside it, as in
     * runDataDeletion and clearAll; keep that order when nesting them.
     */
    public final Object writeLock = new Object();
    /**
     * Guards the database handle and lastPruneDate; readSnapshot, runDataDeletion, clearAll and
     * close hold it while they touch the database.
     */
    public final Object dbLock = new Object();
    public final Clock clock;
    public final ValueFactory zones;
    /**
     * Writes rejected by the executor while the store was open and not yet folded into the meta
     * row 'queue_dropped' by buildReport. Clearing and a committed deletion reset it to zero.
     */
    public final AtomicLong droppedCount = new AtomicLong();
    public final AtomicLong counter = new AtomicLong();
    public final ThreadPoolExecutor executor;
    /**
     * In-memory copy of the switch; isCollecting requires it to be true and closed to be false.
     */
    public volatile boolean enabled;
    public volatile boolean closed;
    /**
     * Bumped whenever collection is toggled, disabled, cleared, deleted or closed. Recording paths
     * capture it and drop their work if it changed before they queue.
     */
    public volatile long generation;
    /**
     * Bumped only by clearing, deletion and close, not by a plain toggle or disable; setEnabled
     * hands its current value to the boundary write it queues.
     */
    public volatile long eraseGeneration;
    /**
     * Opened lazily by openDatabase and reused while it stays open; close and clearAll close it
     * and set it back to null.
     */
    public SQLiteDatabase database;
    public boolean initialized;
    /**
     * Day of the last pruneOldData pass, so pruning runs at most once per calendar day; setting it
     * to null forces the next pass.
     */
    public LocalDate lastPruneDate;
    public boolean dirty;
    //endregion

    public LocalAnalysisStore( File directory, Clock clock, ValueFactory zoneIds ) {
        this.directory = directory;
        // Only the flag file handle is set up here. The directory itself is created on the first
        // flag write or database open.
        preferenceFile = new AtomicFile( new File( directory, "enabled" ) );
        this.clock = clock;
        zones = zoneIds;
        // One worker thread with a bounded queue of 256 means tasks run one at a time in
        // submission order. Once the queue is full, AbortPolicy makes execute throw, and
        // submitWrite counts that as a dropped write.
        executor = new ThreadPoolExecutor( 1, 1, 30L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>( 256 ), new NamedThreadFactory( 12 ),
                new ThreadPoolExecutor.AbortPolicy() );
        // Lets the single thread exit after 30 seconds of idleness, so an idle store holds no
        // thread; the next task starts a new one.
        executor.allowCoreThreadTimeOut( true );
        try {
            // Only the exact content "1" turns collection on. A missing or unreadable file ends in
            // the catch, and any other content fails the comparison, so both leave collection off.
            enabled = "1".equals( new String( preferenceFile.readFully(), StandardCharsets.UTF_8 ) );
        }
        catch (Exception ignored) {
            enabled = false;
        }
    }

    public static synchronized void resetState() {

    }

    /**
     * 按存储目录复用实例
     */
    public static LocalAnalysisStore getInstance( Context context ) {
        // Prefers the application context and falls back to the given context when
        // getApplicationContext returns null.
        var value = context.getApplicationContext();
        var target = value != null ? value : context;
        var directory = new File( target.getNoBackupFilesDir(), "xai-analytics" );

        synchronized (instances) {
            var key = directory.getAbsolutePath();
            var store = (LocalAnalysisStore) instances.get( key );

            // A closed store is replaced rather than reused, so callers after close get a working
            // instance for the same directory.
            if (store == null || store.closed) {
                store = new LocalAnalysisStore( directory, Clock.systemUTC(), new ValueFactory( 2 ) );
                instances.put( key, store );
            }
            return store;
        }
    }

    /**
     * Encodes the SHA-256 digest of the UTF-8 bytes as lowercase hex, two characters per digest
     * byte, which gives 64 characters for the 32-byte digest.
     */
    public static String sha256Hex( String data ) throws NoSuchAlgorithmException {
        byte[] encodedByte = MessageDigest.getInstance( "SHA-256" ).digest( data.getBytes( StandardCharsets.UTF_8 ) );
        final StringBuilder builder = new StringBuilder( encodedByte.length * 2 );

        for (final byte value : encodedByte) {
            // The byte is widened to a sign-extended int before the shift, and masking with 0x0F
            // afterwards keeps only the high nibble. A byte 0xAF therefore yields 'a' and then
            // 'f'.
            builder.append( Character.forDigit( (value >>> 4) & 0x0F, 16 ) );
            builder.append( Character.forDigit( value & 0x0F, 16 ) );
        }
        return builder.toString();
    }

    /**
     * 未知阶段统一记为 unknown
     */
    public static String normalizeStage( String stage ) {
        // Null and any value outside the six listed stages give "unknown", while listed values
        // pass through unchanged. The cases fall through so that all six share one assignment.
        var res = "unknown";
        switch (stage != null ? stage : "unknown") {
            case "entry":
            case "request":
            case "accepted":
            case "success":
            case "failure":
            case "confirmed":
                res = stage;
        }
        return res;
    }

    /**
     * Sums each item's per-day counts over the inclusive day range dates[0]..dates[1] for one
     * kind, giving one row per item_key. MAX(label) picks a single label when different days
     * stored different ones, and ties on the total are broken by label ascending, so the top 10
     * stay stable between calls.
     */
    public static ArrayList topRankedItems( SQLiteDatabase db, String kind, String[] dates ) {
        final var res = new ArrayList();
        var cursor = db.rawQuery(
                "SELECT MAX(label),SUM(count) AS total FROM ranks WHERE day BETWEEN ? AND ? AND kind=? GROUP BY item_key ORDER BY total DESC,MAX(label) ASC LIMIT 10",
                new String[] { dates[0], dates[1], kind } );
        try {
            while (cursor.moveToNext()) {
                final var label = cursor.getString( 0 );
                final var count = cursor.getLong( 1 );
                final var temp = new NamedTimestamp2( count, label );
                res.add( temp );
            }
        }
        catch (final Throwable throwable) {
            // On failure the cursor is closed, any error from closing is attached as suppressed,
            // and the original is rethrown. The normal path closes the cursor after the loop; the
            // other cursor reads below follow the same pattern.
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }

        cursor.close();

        return res;
    }

    /**
     * Reads the first column of the first row as a long. A query that returns no rows yields 0,
     * which callers treat as absent, for example in the meta lookups for first_seen, queue_dropped
     * and collection_start.
     */
    public static long queryLong( SQLiteDatabase sdb, String sql, String[] args ) {
        var stmt = sdb.rawQuery( sql, args );
        long res;
        try {
            if (stmt.moveToFirst()) {
                res = stmt.getLong( 0 );
            }
            else {
                res = 0L;
            }
        }
        catch (final Throwable throwable) {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }

            throw throwable;
        }

        stmt.close();

        return res;
    }

    /**
     * Same aggregation and ordering as topRankedItems but with no row limit, for callers that need
     * the full distribution, such as the evenness and top-share figures in buildReport.
     */
    public static ArrayList rankedItems( SQLiteDatabase db, String kind, String[] dates ) {
        var res = new ArrayList();
        var cursor = db.rawQuery(
                "SELECT MAX(label),SUM(count) AS total FROM ranks WHERE day BETWEEN ? AND ? AND kind=? GROUP BY item_key ORDER BY total DESC,MAX(label) ASC",
                new String[] { dates[0], dates[1], kind } );

        try {
            while (cursor.moveToNext()) {
                var label = cursor.getString( 0 );
                var count = cursor.getLong( 1 );
                res.add( new NamedTimestamp2( count, label ) );
            }
        }
        catch (final Throwable ex) {
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (final Throwable ex2) {
                    ex.addSuppressed( ex2 );
                }
            }
            throw ex;
        }

        cursor.close();
        return res;
    }

    /**
     * Turns a map from day to views into chart points from start to end inclusive, where days
     * missing from the map count as 0. Ranges longer than 90 days are grouped into 7-day buckets.
     * An empty map returns the shared empty list, so a range without any rows draws nothing rather
     * than a row of zeros.
     */
    public static List dailySeries( LocalDate start, LocalDate end, HashMap data ) {
        if (data.isEmpty()) {
            return Collections.EMPTY_LIST;
        }

        var span = ChronoUnit.DAYS.between( start, end ) + 1L;

        // For example, a 100-day range is over 90, so buckets hold 7 days: 14 full buckets cover
        // 98 days and a 15th covers the last 2. A range of exactly 90 days stays daily.
        var granularity = span > 90L ? 7 : 1;
        var res = new ArrayList();
        var cursor = start;

        while (!cursor.isAfter( end )) {
            var finish = cursor.plusDays( granularity - 1L );
            // Clamps the last bucket to end so that no day after end is summed.
            if (finish.isAfter( end )) {
                finish = end;
            }

            var subCursor = cursor;
            var count = 0L;

            while (!subCursor.isAfter( finish )) {
                // Keys are LocalDate objects, matching how readSnapshot fills the map.
                count += (long) data.getOrDefault( subCursor, 0L );
                subCursor = subCursor.plusDays( 1L );
            }

            var label = dayLabelFormat.format( cursor );
            // Bucketed points get a "from–to" label. A bucket that holds a single day, which can
            // only happen at the end of the range, keeps the single date.
            if (granularity > 1 && !cursor.equals( finish )) {
                label = label + "–" + dayLabelFormat.format( finish );
            }

            var temp = new NamedTimestamp2( count, label );
            res.add( temp );
            cursor = cursor.plusDays( granularity );
        }

        return res;
    }

    /**
     * Maps the five known content types to display labels; null and any other value fall through
     * to the generic label.
     */
    public static String typeLabel( String type ) {
        switch (type != null ? type : "unknown") {
            case "short_video": {
                return "短视频";
            }
            case "long_video": {
                return "长视频";
            }
            case "image": {
                return "图片帖子";
            }
            case "gif": {
                return "GIF 动图";
            }
            case "text": {
                return "文字帖子";
            }
        }

        return "其他帖子";
    }

    /**
     * The generation is captured before the truncation done outside the lock. If setEnabled, a
     * clear or close bumps it meanwhile, the recheck under writeLock drops the submission.
     */
    public static void recordSubmission( String work, String author, String type ) {
        var store = instance;
        if (store == null) {
            return;
        }

        var genId = store.generation;
        var hash = store.hashIdentifier( work );
        // Author is cut to 100 characters and type to 120 after trimming; either one being empty
        // afterwards ends the call without queueing anything.
        author = truncate( author, 100 );
        type = truncate( type, 120 );
        if (author.isEmpty() || type.isEmpty()) {
            return;
        }

        var stage = normalizeStage( "submitted" );

        synchronized (store.writeLock) {
            // Repeating the check inside writeLock makes the generation test and the submitWrite
            // below a single step with respect to toggles, which change the generation under the
            // same lock.
            if (!store.isCollecting() || store.generation != genId) {
                return;
            }

            var op = store.hashIdentifier( work );
            var wHash = hash != null && hash.equals( op ) ? op : null;
            // The event day comes from the store's clock in the device's default zone, the same
            // way today() derives it.
            var time = store.clock.millis();
            var inst = Instant.ofEpochMilli( time );
            var zoneId = ZoneId.systemDefault();
            var date = inst.atZone( zoneId ).toLocalDate();
            var temp = new SubmissionEvent( store, date, time, author, type, "unknown", wHash, stage );
            store.submitWrite( new RetentionBatchTask( store, genId, date, temp, TelemetryUtils.current() ) );
        }
    }

    /**
     * Adds to one day's totals. INSERT OR IGNORE creates a zero row only when none exists, so the
     * UPDATE always finds a row to add to. The increment parameters map in order to views,
     * features, ads and content_duration.
     */
    public static void upsertDaily( SQLiteDatabase stmt, LocalDate date, long dur, long countPlus, long dor, long count ) {
        stmt.execSQL( "INSERT OR IGNORE INTO daily VALUES (?,0,0,0,0)", new Object[] { date.toString() } );
        stmt.execSQL( "UPDATE daily SET views=views+?,features=features+?,ads=ads+?,content_duration=content_duration+? WHERE day=?",
                new Object[] { dur, countPlus, dor, count, date.toString() } );
    }

    /**
     * Counts one feature use: features +1 on the day, a rank row of kind "feature" keyed by name
     * with type as its label, a rank row of kind "feature_source", and an entry in recent. The
     * count argument is what gets stored as the first_seen value and as the recent row's ts.
     */
    public static void recordFeature( SQLiteDatabase stmt, LocalDate date, long count, String name, String type, String src ) {
        upsertDaily( stmt, date, 0L, 1L, 0L, 0L );
        upsertRank( stmt, date.toString(), "feature", name, type );

        // 只认可明确的来源，其余记为未知
        var source = "unknown";
        if (src != null) {
            switch (src) {
                case "manual":
                case "automatic":
                case "system": {
                    source = src;
                }
            }
        }

        // Each accepted source maps to its display label, and anything else gets the
        // unknown-source label. buildReport later matches these exact label strings when it merges
        // in unattributed counts and totals the sources.
        switch (source) {
            case "automatic": {
                source = "自动触发";
                break;
            }
            case "manual": {
                source = "主动操作";
                break;
            }
            case "system": {
                source = "系统处理";
                break;
            }
            default: {
                source = "来源未知";
            }
        }

        // The rank row is keyed by the raw src value, while its label is the display text chosen
        // above.
        upsertRank( stmt, date.toString(), "feature_source", src, source );

        // 记录首次使用时间（已存在则不覆盖）
        stmt.execSQL( "INSERT OR IGNORE INTO meta(key,value) VALUES ('first_seen',?)", new Object[] { count } );

        // 写入最近记录
        stmt.execSQL( "INSERT INTO recent(ts,label,kind) VALUES (?,?,?)", new Object[] { count, type, "feature" } );

        // 只保留最新的 30 条记录
        stmt.execSQL( "DELETE FROM recent WHERE id NOT IN (SELECT id FROM recent ORDER BY id DESC LIMIT 30)" );
    }

    /**
     * Increments one rank counter and refreshes its label. The arguments fill the ranks columns in
     * order (day, kind, item_key, label), so itemId here is the kind and type is the item key. For
     * example, recordFeature passes "feature", then the feature name, then its label.
     */
    public static void upsertRank( SQLiteDatabase db, String date, String itemId, String type, String itemName ) {
        db.execSQL( "INSERT OR IGNORE INTO ranks VALUES (?,?,?,?,0)", new Object[] { date, itemId, type, itemName } );
        db.execSQL( "UPDATE ranks SET count=count+1,label=? WHERE day=? AND kind=? AND item_key=?",
                new Object[] { itemName, date, itemId, type } );
    }

    /**
     * Trims first, then turns CR and LF into spaces, then cuts to maxLength UTF-16 chars. For
     * example, "  a\nb  " with a maximum of 2 trims to "a\nb", becomes "a b", and is cut to "a ".
     * Null becomes empty, which callers use as their signal to skip.
     */
    public static String truncate( String value, int maxLength ) {
        if (value == null) {
            return "";
        }

        value = value.trim().replace( '\n', ' ' ).replace( '\r', ' ' );
        if (value.length() <= maxLength) {
            return value;
        }

        return value.substring( 0, maxLength );
    }

    /** The same as recordInteraction. */
    public static void record( String header, String body ) {
        recordInteraction( header, body );
    }

    public static void recordInteraction( String header, String body ) {
        // 只有在收集数据并且分析模块是激活状态时才执行
        var store = instance;
        // The first check is a fast path taken without the lock; the same test is repeated under
        // writeLock before anything is queued.
        if (store == null || !store.isCollecting()) {
            return;
        }

        // 限定字符长度
        header = truncate( header, 100 );
        body = truncate( body, 120 );
        // An empty header or body after trimming means nothing is recorded.
        if (header.isEmpty() || body.isEmpty()) {
            return;
        }

        synchronized (store.writeLock) {
            if (!store.isCollecting()) {
                return;
            }

            // Unlike recordSubmission, the generation is read inside the lock just before
            // queueing, so the task carries the value that is current at submission.
            var genId = store.generation;
            var time = store.clock.millis();
            var inst = Instant.ofEpochMilli( time );
            var zoneId = ZoneId.systemDefault();
            var date = inst.atZone( zoneId ).toLocalDate();
            var temp = new DailyFeatureEvent( store, date, time, header, body );
            store.submitWrite( new RetentionBatchTask( store, genId, date, temp, TelemetryUtils.current() ) );
        }
    }

    /**
     * Known feature keys get fixed display labels. Unknown keys are shown as themselves after
     * truncate cleans them and cuts them to 60 characters.
     */
    public static String featureLabel( String feature ) {
        switch (feature) {
            case "open_comments": {
                return "打开评论";
            }
            case "auto_comment_sent": {
                return "自动评论";
            }
            case "auto_reply_sent": {
                return "自动回复";
            }
            case "auto_like": {
                return "自动点赞";
            }
            case "auto_follow": {
                return "自动关注";
            }
            case "auto_slide": {
                return "自动翻页";
            }
            case "comment_tts": {
                return "评论语音";
            }
            case "feed_filter": {
                return "内容过滤";
            }
            case "view_finder": {
                return "视图查找器";
            }
            case "gesture_speed": {
                return "切换倍速";
            }
            case "gesture_menu": {
                return "快捷菜单";
            }
            case "save_media": {
                return "保存媒体";
            }
            case "copy_text": {
                return "复制文案";
            }
            case "download_queued": {
                return "下载任务";
            }
            case "third_party_download": {
                return "第三方下载";
            }
        }

        return truncate( feature, 60 );
    }

    /**
     * Both flags are volatile, so callers outside writeLock see a recent value. Only a check made
     * under writeLock stays valid against a concurrent toggle.
     */
    public final boolean isCollecting() {
        return enabled && !closed;
    }

    /** The same as isCollecting: the store is open and collecting. */
    public final boolean isReady() {
        return isCollecting();
    }

    /**
     * Returns the cached handle while it is open. Otherwise it creates the directory, opens
     * usage.db, requires secure_delete, rejects schemas newer than version 2, creates any missing
     * tables and indexes, and caches the result. Callers in this class hold dbLock. Returns null
     * when the directory cannot be created, if Logger.fail returns.
     */
    public final SQLiteDatabase openDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }

        var file = directory;
        if (!file.isDirectory() && !file.mkdirs()) {
            Logger.fail( "Local analytics directory unavailable" );
            return null;
        }

        var path = new File( file, "usage.db" );
        var errorHandler = new AnalyticsDbErrorHandler();
        var db = SQLiteDatabase.openDatabase( path.getPath(), null, 268435456, errorHandler );

        try {
            var stmt2 = db.rawQuery( "PRAGMA secure_delete=ON", null );
            try {
                if (!stmt2.moveToFirst() || stmt2.getInt( 0 ) != 1) {
                    throw new IllegalStateException( "Local storage cannot securely clear records" );
                }
            }
            catch (final Throwable throwable) {
                if (stmt2 != null) {
                    try {
                        stmt2.close();
                    }
                    catch (final Throwable throwable2) {
                        throwable.addSuppressed( throwable2 );
                    }
                }

                throw throwable;
            }

            stmt2.close();
            // A file written with a newer schema is refused rather than changed. Versions 0 to 2
            // pass and are set to 2 after the CREATE IF NOT EXISTS statements.
            if (db.getVersion() > 2) {
                throw new IllegalStateException( "Unsupported analytics schema" );
            }

            // All tables and indexes are created in one transaction, so a failure leaves none of
            // this batch half applied.
            db.beginTransaction();
            try {
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS daily(day TEXT PRIMARY KEY, views INTEGER NOT NULL, features INTEGER NOT NULL, ads INTEGER NOT NULL, content_duration INTEGER NOT NULL)" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS hours(day TEXT NOT NULL, hour INTEGER NOT NULL, count INTEGER NOT NULL, PRIMARY KEY(day,hour))" );
                db.execSQL( "CREATE TABLE IF NOT EXISTS work_days(day TEXT NOT NULL, work_hash TEXT NOT NULL, PRIMARY KEY(day,work_hash))" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS ranks(day TEXT NOT NULL, kind TEXT NOT NULL, item_key TEXT NOT NULL, label TEXT NOT NULL, count INTEGER NOT NULL, PRIMARY KEY(day,kind,item_key))" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS recent(id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER NOT NULL, label TEXT NOT NULL, kind TEXT NOT NULL)" );
                db.execSQL( "CREATE TABLE IF NOT EXISTS meta(key TEXT PRIMARY KEY, value INTEGER NOT NULL)" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS visits(token TEXT PRIMARY KEY,work_hash TEXT NOT NULL,type TEXT NOT NULL,day TEXT NOT NULL,hour INTEGER NOT NULL,source TEXT NOT NULL,started INTEGER NOT NULL,visible_ms INTEGER NOT NULL,ended INTEGER NOT NULL,end_reason TEXT NOT NULL)" );
                db.execSQL( "CREATE INDEX IF NOT EXISTS visit_day ON visits(day)" );
                db.execSQL( "CREATE INDEX IF NOT EXISTS visit_started ON visits(started DESC)" );
                db.execSQL( "CREATE TABLE IF NOT EXISTS visit_topics(token TEXT NOT NULL,topic TEXT NOT NULL,PRIMARY KEY(token,topic))" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS actions(id INTEGER PRIMARY KEY AUTOINCREMENT,day TEXT NOT NULL,token TEXT,feature TEXT NOT NULL,source TEXT NOT NULL,stage TEXT NOT NULL,ts INTEGER NOT NULL)" );
                db.execSQL( "CREATE INDEX IF NOT EXISTS action_day ON actions(day)" );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS collection_boundaries(id INTEGER PRIMARY KEY AUTOINCREMENT,ts INTEGER NOT NULL,enabled INTEGER NOT NULL)" );
                db.setVersion( 2 );
                db.setTransactionSuccessful();
            }
            finally {
                db.endTransaction();
            }

            database = db;
            return db;
        }
        catch (final RuntimeException runtimeException) {
            // Any failure during setup closes the new handle before rethrowing, and database is
            // assigned only after every step has succeeded.
            db.close();
            throw runtimeException;
        }
    }

    /**
     * Persists the switch in four steps. It writes a one-byte pending file, syncs it, moves it
     * over "enabled", then reads the result back. A mismatch throws, so callers can treat the flag
     * as unsaved.
     */
    public final void writeEnabledFlag( boolean newScrollState ) throws IOException {
        var dir = directory;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.fail( "Local storage unavailable" );
            return;
        }

        var pendingFile = new File( dir, "enabled.pending" );
        try {
            var fileOS = new FileOutputStream( pendingFile );
            try {
                // Writes the ASCII digit '1' or '0', the same text that the constructor and the
                // read-back below compare against.
                fileOS.write( newScrollState ? 49 : 48 );
                // Syncing before the rename means the renamed file already holds its byte when it
                // replaces the old one.
                fileOS.getFD().sync();
            }
            catch (final Throwable throwable) {
                try {
                    fileOS.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
                throw throwable;
            }

            fileOS.close();
            var targetFile = new File( dir, "enabled" );
            try {
                // The atomic move replaces the target in one step. Where the file system cannot do
                // that, a plain replacing move is used instead.
                Files.move( pendingFile.toPath(), targetFile.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING );
            }
            catch (AtomicMoveNotSupportedException ignored) {
                Files.move( pendingFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING );
            }

            var enabledStr = newScrollState ? "1" : "0";
            // Reads back through the AtomicFile on the same path to confirm what a later
            // constructor will see.
            if (!enabledStr.equals( new String( preferenceFile.readFully(), StandardCharsets.UTF_8 ) )) {
                throw new IllegalStateException( "Local analytics preference was not saved" );
            }
        }
        finally {
            // Removes the pending file whenever the move did not happen, for example after a
            // failed write or sync.
            Files.deleteIfExists( pendingFile.toPath() );
        }
    }

    /**
     * Deletes aggregates older than 365 days and visit detail older than 30 days, at most once for
     * a given date.
     */
    public final void pruneOldData( SQLiteDatabase db, LocalDate date ) {
        if (date.equals( lastPruneDate )) {
            return;
        }

        // minusDays(364) keeps today plus the 364 days before it, 365 in all; rows with an earlier
        // day string are deleted. Day strings are ISO yyyy-MM-dd, which sort like the dates, so
        // the SQL text comparison works.
        var minDate = date.minusDays( 364L ).toString();
        String[] array = { "daily", "hours", "work_days", "ranks" };
        var year = 0;
        while (year < 4) {
            db.delete( array[year], "day < ?", new String[] { minDate } );
            year++;
        }

        // recent and collection_boundaries store epoch millis rather than day text, so the same
        // cutoff is converted to the start of that day in the default zone.
        var cutedDate = LocalDate.parse( minDate );
        var zoneId = ZoneId.systemDefault();
        var instant = cutedDate.atStartOfDay( zoneId ).toInstant().toEpochMilli();
        db.delete( "recent", "ts < ?", new String[] { Long.toString( instant ) } );
        db.delete( "collection_boundaries", "ts < ?", new String[] { Long.toString( instant ) } );

        // Visits and actions keep 30 days: today and the 29 days before it.
        minDate = date.minusDays( 29L ).toString();
        db.delete( "visits", "day < ?", new String[] { minDate } );
        db.delete( "actions", "day < ?", new String[] { minDate } );
        // Topic links whose visit row was just removed are deleted, so visit_topics keeps no
        // tokens without a visit.
        db.execSQL( "DELETE FROM visit_topics WHERE token NOT IN (SELECT token FROM visits)" );
        // Set only after every delete has succeeded; a throw leaves it unchanged, so the next call
        // tries again.
        lastPruneDate = date;
    }

    /**
     * Builds the full report for the inclusive range startDate..endDate from an open database. The
     * totals passed in come from readSnapshot's scan of the daily table. It reads rankings, daily
     * and per-type rows, a weekday-by-hour heatmap, visit and action cross-tabs and period
     * comparisons, then assembles notes and insight cards. Along the way it moves the in-memory
     * dropped count into meta.
     */
    public final AnalyticsSource buildReport( SQLiteDatabase database, LocalDate startDate, LocalDate endDate, long totalViews, long totalFeatures, long uniqueWorks, long firstSeen ) {
        String[] range = { startDate.toString(), endDate.toString() };
        var authors = rankedItems( database, "author", range );
        // Author rows matching FilterPredicate(7) are removed before any author counts, totals or
        // shares are computed from this list.
        authors.removeIf( new FilterPredicate( 7 ) );
        var topics = rankedItems( database, "topic", range );
        var types = rankedItems( database, "type", range );
        var sources = rankedItems( database, "feature_source", range );

        // 没有来源记录的功能次数并入“来源未知”
        var unattributed = totalFeatures - TimelineHooks.sumCounts( sources );
        // For example, totalFeatures of 10 with source rows summing to 7 gives 3. That 3 is added
        // to the existing unknown-source row, or appended as a new row if none exists. A zero or
        // negative difference leaves sources unchanged.
        if (unattributed > 0L) {
            var merged = new ArrayList();
            var found = false;
            for (Object item : sources) {
                var entry = (NamedTimestamp2) item;
                if (entry.label.equals( "来源未知" )) {
                    merged.add( new NamedTimestamp2( entry.count + unattributed, entry.label ) );
                    found = true;
                }
                else {
                    merged.add( entry );
                }
            }
            if (!found) {
                merged.add( new NamedTimestamp2( unattributed, "来源未知" ) );
            }
            sources = merged;
        }

        var dailyCounts = new HashMap();
        // Days become string keys holding {views, features}, so the loop below can look them up
        // with LocalDate.toString().
        var dailyCursor = database.rawQuery( "SELECT day,views,features FROM daily WHERE day BETWEEN ? AND ?", range );
        try {
            while (dailyCursor.moveToNext()) {
                dailyCounts.put( dailyCursor.getString( 0 ), new long[] { dailyCursor.getLong( 1 ), dailyCursor.getLong( 2 ) } );
            }
        }
        catch (final Throwable throwable) {
            if (dailyCursor != null) {
                try {
                    dailyCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        dailyCursor.close();

        var workCounts = new HashMap();
        var workCursor = database.rawQuery( "SELECT day,COUNT(*) FROM work_days WHERE day BETWEEN ? AND ? GROUP BY day", range );
        try {
            while (workCursor.moveToNext()) {
                workCounts.put( workCursor.getString( 0 ), workCursor.getLong( 1 ) );
            }
        }
        catch (final Throwable throwable) {
            if (workCursor != null) {
                try {
                    workCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        workCursor.close();

        var typesByDay = new HashMap();
        // Holds per-day counts for each content type, keyed by label. Each day's inner map is
        // created through MapFactory when that day is first seen.
        var typeCursor = database.rawQuery(
                "SELECT day,label,SUM(count) FROM ranks WHERE day BETWEEN ? AND ? AND kind='type' GROUP BY day,item_key ORDER BY item_key",
                range );
        try {
            while (typeCursor.moveToNext()) {
                ((Map) typesByDay.computeIfAbsent( typeCursor.getString( 0 ), new MapFactory( 18 ) ))
                        .put( typeCursor.getString( 1 ), typeCursor.getLong( 2 ) );
            }
        }
        catch (final Throwable throwable) {
            if (typeCursor != null) {
                try {
                    typeCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        typeCursor.close();

        var days = new ArrayList();
        var activeDays = 0;
        // Walks every day in the range and fills in zeros for days without rows. A day counts as
        // active only when its views are above zero.
        for (var day = startDate; !day.isAfter( endDate ); day = day.plusDays( 1L )) {
            var key = day.toString();
            var counts = (long[]) dailyCounts.getOrDefault( key, new long[2] );
            var views = counts[0];
            if (views > 0L) {
                activeDays++;
            }
            var features = counts[1];
            long works = (Long) workCounts.getOrDefault( key, 0L );
            var typeCounts = (Map) typesByDay.getOrDefault( key, Collections.EMPTY_MAP );
            days.add( new DailyStats( key, views, features, works, typeCounts ) );
        }

        // 按星期（周一为 0）和小时汇总
        var heatmap = new long[7][24];
        var hourCursor = database.rawQuery( "SELECT day,hour,count FROM hours WHERE day BETWEEN ? AND ?", range );
        long lateNight;
        long weekend;
        try {
            lateNight = 0L;
            weekend = 0L;
            while (hourCursor.moveToNext()) {
                // getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives rows 0
                // to 6, and rows 5 and 6 are the weekend.
                var weekday = LocalDate.parse( hourCursor.getString( 0 ) ).getDayOfWeek().getValue() - 1;
                var hour = hourCursor.getInt( 1 );
                // Hours outside 0..23 are skipped so they cannot index past the array. Late night
                // covers hours 0 to 5.
                if (hour >= 0 && hour < 24) {
                    var count = hourCursor.getLong( 2 );
                    heatmap[weekday][hour] += count;
                    if (hour < 6) {
                        lateNight += count;
                    }
                    if (weekday >= 5) {
                        weekend += count;
                    }
                }
            }
        }
        catch (final Throwable throwable) {
            if (hourCursor != null) {
                try {
                    hourCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        hourCursor.close();

        // A work counts as repeated when its hash appears on more than one day in the range.
        var repeatedWorks = queryLong( database,
                "SELECT COUNT(*) FROM (SELECT work_hash FROM work_days WHERE day BETWEEN ? AND ? GROUP BY work_hash HAVING COUNT(*)>1)",
                range );
        var visits = queryLong( database, "SELECT COUNT(*) FROM visits WHERE day BETWEEN ? AND ?", range );
        var endedVisits = queryLong( database, "SELECT COUNT(*) FROM visits WHERE day BETWEEN ? AND ? AND ended=1", range );
        var visibleMs = queryLong( database, "SELECT COALESCE(SUM(visible_ms),0) FROM visits WHERE day BETWEEN ? AND ?", range );
        var storedDropped = queryLong( database, "SELECT value FROM meta WHERE key='queue_dropped'", null );
        // getAndSet moves the in-memory drops into the persisted total in one step, so drops
        // counted concurrently afterwards stay for the next report. The meta row is rewritten only
        // when something new arrived.
        var newlyDropped = droppedCount.getAndSet( 0L );
        var totalDropped = storedDropped + newlyDropped;
        if (newlyDropped > 0L) {
            database.execSQL( "INSERT OR REPLACE INTO meta(key,value) VALUES ('queue_dropped',?)", new Object[] { totalDropped } );
        }

        var collectionStart = queryLong( database, "SELECT value FROM meta WHERE key='collection_start'", null );
        // Takes the earlier of first_seen and collection_start when both are set. Otherwise max
        // picks whichever one is non-zero, or 0 when neither is known; for example, 0 and 5000
        // give 5000.
        var traceStart = firstSeen > 0L && collectionStart > 0L ? Math.min( firstSeen, collectionStart ) : Math.max( firstSeen, collectionStart );
        // The selected range and fixed 7-day and 30-day windows ending at endDate are each
        // compared with the equally long window just before them.
        var period = summarizeWindow( database, startDate, endDate, traceStart );
        var comparable = period.comparable;
        var week = summarizeWindow( database, endDate.minusDays( 6L ), endDate, traceStart );
        var month = summarizeWindow( database, endDate.minusDays( 29L ), endDate, traceStart );

        var hourTopics = new ArrayList();
        // Joins visits to their topics and keeps the 48 most frequent hour-topic pairs, breaking
        // ties by topic and then by hour.
        var hourTopicCursor = database.rawQuery(
                "SELECT v.hour,t.topic,COUNT(*) AS n FROM visits v JOIN visit_topics t ON v.token=t.token WHERE v.day BETWEEN ? AND ? GROUP BY v.hour,t.topic ORDER BY n DESC,t.topic ASC,v.hour ASC LIMIT 48",
                range );
        try {
            while (hourTopicCursor.moveToNext()) {
                var hourLabel = hourTopicCursor.getInt( 0 ) + "时";
                var topic = hourTopicCursor.getString( 1 );
                var count = hourTopicCursor.getLong( 2 );
                hourTopics.add( new CrossTabEntry( count, hourLabel, topic ) );
            }
        }
        catch (final Throwable throwable) {
            if (hourTopicCursor != null) {
                try {
                    hourTopicCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        hourTopicCursor.close();

        var typeActions = new ArrayList();
        var actionCursor = database.rawQuery(
                "SELECT v.type,a.feature,a.source,a.stage,COUNT(*) AS n FROM actions a JOIN visits v ON a.token=v.token WHERE a.day BETWEEN ? AND ? GROUP BY v.type,a.feature,a.source,a.stage ORDER BY n DESC,a.feature ASC LIMIT 48",
                range );
        try {
            while (actionCursor.moveToNext()) {
                var type = typeLabel( actionCursor.getString( 0 ) );
                var builder = new StringBuilder().append( featureLabel( actionCursor.getString( 1 ) ) ).append( " · " );

                var source = actionCursor.getString( 2 );
                // Sources other than the three known values become unknown, matching the labels
                // that recordFeature uses.
                if (!"manual".equals( source ) && !"automatic".equals( source ) && !"system".equals( source )) {
                    source = "unknown";
                }
                String sourceLabel;
                switch (source) {
                    case "manual":
                        sourceLabel = "主动操作";
                        break;
                    case "system":
                        sourceLabel = "系统处理";
                        break;
                    case "automatic":
                        sourceLabel = "自动触发";
                        break;
                    default:
                        sourceLabel = "来源未知";
                        break;
                }
                builder.append( sourceLabel ).append( " · " );

                String stageLabel;
                // Stages go through normalizeStage first, so null and unlisted stages share the
                // unknown-stage label.
                switch (normalizeStage( actionCursor.getString( 3 ) )) {
                    case "accepted":
                        stageLabel = "已受理";
                        break;
                    case "success":
                        stageLabel = "成功";
                        break;
                    case "failure":
                        stageLabel = "失败";
                        break;
                    case "confirmed":
                        stageLabel = "已确认";
                        break;
                    case "entry":
                        stageLabel = "入口";
                        break;
                    case "request":
                        stageLabel = "请求";
                        break;
                    default:
                        stageLabel = "阶段未知";
                        break;
                }
                var label = builder.append( stageLabel ).toString();
                var count = actionCursor.getLong( 4 );
                typeActions.add( new CrossTabEntry( count, type, label ) );
            }
        }
        catch (final Throwable throwable) {
            if (actionCursor != null) {
                try {
                    actionCursor.close();
                }
                catch (final Throwable throwable2) {
                    throwable.addSuppressed( throwable2 );
                }
            }
            throw throwable;
        }
        actionCursor.close();

        // Fixed explanatory notes with some values inserted: the window dates, the
        // author-attributed total against totalViews, the trace start date when it is known, and
        // the persisted dropped-write total.
        var notes = new ArrayList();
        notes.add( "\u7edf\u8ba1\u7a97\u53e3 " + startDate + " \u81f3 " + endDate
                + "\uff1b\u4eca\u5929\u5c1a\u672a\u7ed3\u675f\u3002\u6d4f\u89c8\u6b21\u6570\u5305\u62ec\u518d\u6b21\u5237\u5230\uff1b\u7a7a\u767d\u65e5\u53ef\u80fd\u672a\u4f7f\u7528\u3001\u5173\u95ed\u91c7\u96c6\u6216\u672a\u8986\u76d6\u3002" );
        notes.add( "\u65e5\u671f\u6c47\u603b\u6700\u591a\u4fdd\u7559 365 \u5929\uff1b\u5173\u8054\u53ef\u89c1\u7247\u6bb5\u4fdd\u7559 30 \u5929\u4e14\u6700\u591a 20,000 \u6bb5\uff0c\u52a8\u4f5c\u6700\u591a 30,000 \u6761\u3002\u65e7\u6c47\u603b\u4e0d\u4f1a\u8865\u9020\u5173\u8054\u3002" );
        notes.add( "\u5f53\u524d X \u91c7\u96c6\u63a5\u5165\u524d\u53f0\u6709\u7126\u70b9\u65f6\u7684\u771f\u5b9e\u53ef\u89c1\u5217\u8868\u4e8b\u4ef6\uff0c\u4e0d\u91c7\u96c6\u6301\u7eed\u505c\u7559\uff1b\u53ef\u89c1\u4e0d\u7b49\u4e8e\u5b9e\u9645\u6ce8\u89c6\u3001\u5b8c\u6574\u89c2\u770b\u6216\u559c\u6b22\u3002\u505c\u7559\u4e0e\u7247\u6bb5\u5b57\u6bb5\u4ec5\u8868\u793a\u4fdd\u7559\u7684\u663e\u5f0f\u8bb0\u5f55\uff0c\u7f3a\u5931\u65f6\u4e0d\u8865\u9020\u3002" );
        notes.add( "\u8bdd\u9898\u5360\u6bd4\u4ee5\u5168\u90e8\u8bdd\u9898\u51fa\u73b0\u6b21\u6570\u4e3a\u5206\u6bcd\uff0c\u4e00\u6761\u5e16\u5b50\u53ef\u4ee5\u5305\u542b\u591a\u4e2a\u8bdd\u9898\uff1b\u4f5c\u8005\u4e0e\u8bdd\u9898\u5747\u5300\u5ea6\u6765\u81ea\u5168\u91cf\u5206\u5e03\uff0c\u4e0d\u53ea Top 10\u3002" );
        notes.add( "\u5df2\u8bc6\u522b\u4f5c\u8005\u7684\u8bb0\u5f55 " + TimelineHooks.sumCounts( authors ) + " / \u603b\u6d4f\u89c8 " + totalViews
                + "\uff1b\u672a\u77e5\u4f5c\u8005\u4e0d\u8ba1\u5165\u4f5c\u8005\u6570\u91cf\u3001\u5747\u5300\u5ea6\u548c\u96c6\u4e2d\u5ea6\uff0c\u4f5c\u8005\u5360\u6bd4\u4ee5\u5df2\u8bc6\u522b\u4f5c\u8005\u8bb0\u5f55\u4e3a\u5206\u6bcd\u3002" );
        notes.add( "\u53ea\u6709\u660e\u786e\u7684\u52a8\u4f5c\u6765\u6e90\u624d\u533a\u5206\u4e3b\u52a8\u3001\u81ea\u52a8\u6216\u7cfb\u7edf\uff1b\u5f53\u524d\u53ef\u89c1\u5217\u8868\u4e8b\u4ef6\u6765\u6e90\u672a\u77e5\u3002\u52a8\u4f5c\u9636\u6bb5\u5206\u522b\u8ba1\u6570\uff0c\u4e0d\u80fd\u76f4\u63a5\u5f53\u4f5c\u72ec\u7acb\u4efb\u52a1\u6570\u3002" );
        notes.add( "\u65f6\u6bb5\u5173\u8054\u91c7\u7528\u53ef\u89c1\u7247\u6bb5\u5f00\u59cb\u5c0f\u65f6\uff1b\u5173\u8054\u56fe\u53ea\u5c55\u793a\u5b9e\u9645\u540c\u6bb5\u8bb0\u5f55\u4e2d\u6b21\u6570\u6700\u591a\u7684 48 \u7ec4\u3002\u672a\u5173\u8054\u52a8\u4f5c\u4ecd\u8ba1\u5165\u529f\u80fd\u6b21\u6570\uff0c\u4e0d\u8fdb\u5165\u5e16\u5b50\u5173\u8054\u56fe\u3002" );
        if (traceStart > 0L) {
            notes.add( "\u53ef\u8ffd\u6eaf\u8bb0\u5f55\u8d77\u70b9\uff1a"
                    + Instant.ofEpochMilli( traceStart ).atZone( ZoneId.systemDefault() ).toLocalDate()
                    + "\uff1b\u6ca1\u6709\u8bb0\u5f55\u7684\u66f4\u65e9\u65e5\u671f\u4e0d\u80fd\u5f53\u4f5c\u96f6\u4f7f\u7528\u3002" );
        }
        notes.add( "\u672c\u5730\u5199\u5165\u961f\u5217\u81ea\u6e05\u7a7a\u4ee5\u6765\u62d2\u7edd " + totalDropped
                + " \u4e2a\u4efb\u52a1\uff1b\u62d2\u7edd\u4f1a\u5bfc\u81f4\u6837\u672c\u7f3a\u5931\u3002\u91c7\u96c6\u4e0d\u8986\u76d6\u5bbf\u4e3b\u6240\u6709\u9875\u9762\u3002" );

        // The signs are computed once, so the cards below can test for data without repeating the
        // comparison.
        var viewSign = totalViews < 0L ? -1 : totalViews == 0L ? 0 : 1;
        // For example, 120 views over 4 active days passes the 50-view, 3-day threshold but not
        // 200 views over 7 days, so it gets the middle note. Zero views gets the no-sample note.
        var sampleNote = viewSign == 0 ? "\u6682\u65e0\u6d4f\u89c8\u6837\u672c"
                : totalViews >= 50L && activeDays >= 3
                ? totalViews >= 200L && activeDays >= 7
                ? "\u8de8\u65e5\u6837\u672c\u8f83\u5145\u8db3\uff0c\u4ecd\u53ea\u4ee3\u8868\u5df2\u8bb0\u5f55\u884c\u4e3a"
                : "\u5df2\u6709\u8de8\u65e5\u6837\u672c\uff0c\u4ecd\u53d7\u8986\u76d6\u9650\u5236"
                : "\u6837\u672c\u8f83\u5c11\uff0c\u4ec5\u4f5c\u8bb0\u5f55\u63cf\u8ff0";

        var topTopics = TimelineHooks.limitToTopEntries( topics );
        var topAuthors = TimelineHooks.limitToTopEntries( authors );
        var authorCount = authors.size();
        var topicCount = topics.size();
        var topicMentions = TimelineHooks.sumCounts( topics );
        var authorEvenness = TimelineHooks.evenness( authors );
        var topicEvenness = TimelineHooks.evenness( topics );
        // Top share is the first row's count over the list total; rankedItems orders rows so the
        // largest count comes first.
        var topAuthorShare = authors.isEmpty() ? 0.0
                : TimelineHooks.ratio( ((NamedTimestamp2) authors.get( 0 )).count, TimelineHooks.sumCounts( authors ) );
        var topTopicShare = topics.isEmpty() ? 0.0
                : TimelineHooks.ratio( ((NamedTimestamp2) topics.get( 0 )).count, TimelineHooks.sumCounts( topics ) );
        var repeatShare = TimelineHooks.ratio( repeatedWorks, uniqueWorks );
        var lateNightShare = TimelineHooks.ratio( lateNight, totalViews );
        var weekendShare = TimelineHooks.ratio( weekend, totalViews );

        var cards = new ArrayList();
        // The four content cards appear only when there is at least one view.
        if (viewSign > 0) {
            var worldSummary = "\u8bb0\u5f55\u6d89\u53ca " + authors.size() + " \u4e2a\u4f5c\u8005\u3001" + topics.size() + " \u4e2a\u8bdd\u9898\u3002"
                    + (authors.size() > 1 && topics.size() > 1
                    ? authorEvenness > topicEvenness
                    ? "\u4f5c\u8005\u5206\u5e03\u6bd4\u8bdd\u9898\u5206\u5e03\u66f4\u5747\u5300\uff0c\u5448\u73b0\u6765\u6e90\u5c55\u5f00\u3001\u4e3b\u9898\u76f8\u5bf9\u96c6\u4e2d\u7684\u7ec4\u5408\u3002"
                    : "\u8bdd\u9898\u5206\u5e03\u81f3\u5c11\u4e0e\u4f5c\u8005\u5206\u5e03\u540c\u6837\u5747\u5300\uff0c\u5185\u5bb9\u4e3b\u9898\u548c\u63a5\u89e6\u6765\u6e90\u5448\u73b0\u4e0d\u540c\u7684\u5206\u6563\u7a0b\u5ea6\u3002"
                    : "\u7ee7\u7eed\u79ef\u7d2f\u4e0d\u540c\u4f5c\u8005\u548c\u8bdd\u9898\uff0c\u624d\u80fd\u6bd4\u8f83\u6765\u6e90\u4e0e\u4e3b\u9898\u7684\u5206\u5e03\u3002" );
            var worldDetail = "\u5168\u91cf\u4f5c\u8005\u5206\u5e03\u5747\u5300\u5ea6 " + TimelineHooks.formatPercent( authorEvenness )
                    + "\uff1b\u5168\u91cf\u8bdd\u9898\u5206\u5e03\u5747\u5300\u5ea6 " + TimelineHooks.formatPercent( topicEvenness ) + "\uff1b"
                    + TimelineHooks.sumCounts( topics ) + " \u6b21\u8bdd\u9898\u51fa\u73b0\u3002";
            cards.add( new InsightCard( "content_world", "\u4f60\u7684\u5185\u5bb9\u7248\u56fe", worldSummary, worldDetail,
                    "\u8fd9\u662f\u63a8\u8350\u6d41\u63a5\u89e6\u7ed3\u6784\u3002\u5355\u5e16\u5b50\u53ef\u542b\u591a\u4e2a\u8bdd\u9898\uff0c\u8bdd\u9898\u5360\u6bd4\u4ee5\u8bdd\u9898\u51fa\u73b0\u603b\u6b21\u6570\u4e3a\u5206\u6bcd\uff1b\u4e0d\u80fd\u636e\u6b64\u8bc1\u660e\u559c\u6b22\u3002" ) );

            var mainType = types.isEmpty() ? "\u672a\u8bc6\u522b" : ((NamedTimestamp2) types.get( 0 )).label;
            var mainTypeShare = 0.0;
            if (!types.isEmpty()) {
                // The main type's share is measured against all views rather than against the sum
                // of the type rows.
                mainTypeShare = TimelineHooks.ratio( ((NamedTimestamp2) types.get( 0 )).count, totalViews );
            }
            var shapeSummary = mainType + "\u5360\u672c\u671f\u8bb0\u5f55\u7684 " + TimelineHooks.formatPercent( mainTypeShare ) + "\uff0c\u5171\u89c2\u5bdf\u5230 "
                    + types.size() + " \u79cd\u5185\u5bb9\u5f62\u6001\u3002";
            var shapeDetail = "\u6d4f\u89c8\u8bb0\u5f55 " + totalViews + " \u6b21\uff0c\u53bb\u91cd\u5e16\u5b50 " + uniqueWorks
                    + " \u4e2a\uff1b\u4e3b\u7c7b\u578b " + mainType + "\u3002";
            cards.add( new InsightCard( "content_shape", "\u4f60\u9047\u89c1\u7684\u5185\u5bb9\u5f62\u6001", shapeSummary, shapeDetail,
                    "\u6587\u5b57\u3001\u56fe\u7247\u3001GIF \u548c\u89c6\u9891\u5206\u522b\u7edf\u8ba1\u3002\u5185\u5bb9\u65f6\u957f\u4e0d\u7b49\u4e8e\u89c2\u770b\u65f6\u957f\uff0c\u4e0d\u80fd\u7531\u7c7b\u578b\u63a8\u65ad\u6295\u5165\u7a0b\u5ea6\u3002" ) );

            var rhythmSummary = "\u672c\u671f\u6709\u6d4f\u89c8\u8bb0\u5f55\u7684\u65e5\u671f\u4e3a " + activeDays
                    + " \u5929\uff1b\u51cc\u6668\u5360 " + TimelineHooks.formatPercent( lateNightShare ) + "\uff0c\u5468\u672b\u5360 " + TimelineHooks.formatPercent( weekendShare )
                    + "\u3002";
            var rhythmDetail = "\u51cc\u6668\u5b9a\u4e49 00:00\u201305:59\uff1b\u5468\u672b\u4e3a\u5468\u516d\u548c\u5468\u65e5\uff1b\u5206\u6bcd\u5747\u4e3a\u672c\u671f "
                    + totalViews + " \u6b21\u6d4f\u89c8\u8bb0\u5f55\u3002";
            cards.add( new InsightCard( "daily_rhythm", "\u4f60\u7684\u6d4f\u89c8\u8282\u594f", rhythmSummary, rhythmDetail,
                    "\u65f6\u6bb5\u548c\u8bdd\u9898\u7684\u5404\u81ea\u5360\u6bd4\u4e0d\u80fd\u5408\u6210\u4e3a\u2018\u6df1\u591c\u559c\u6b22\u67d0\u8bdd\u9898\u2019\u3002\u5468\u672b\u5360\u6bd4\u672a\u6309\u5de5\u4f5c\u65e5/\u5468\u672b\u5929\u6570\u5f52\u4e00\u3002" ) );

            var familiarSummary = "\u6709 " + repeatedWorks
                    + " \u4e2a\u5e16\u5b50\u5728\u4e0d\u540c\u65e5\u671f\u518d\u6b21\u51fa\u73b0\uff0c\u5360\u53bb\u91cd\u5e16\u5b50\u7684 "
                    + TimelineHooks.formatPercent( TimelineHooks.ratio( repeatedWorks, uniqueWorks ) ) + "\u3002";
            var familiarDetail = "\u8de8\u65e5\u91cd\u590d\u5e16\u5b50 " + repeatedWorks + " / \u672c\u671f\u53bb\u91cd\u5e16\u5b50 "
                    + uniqueWorks + "\uff1b\u603b\u6d4f\u89c8 " + totalViews + " \u6b21\u3002";
            cards.add( new InsightCard( "familiarity", "\u91cd\u9022\u4e0e\u65b0\u9047\u89c1", familiarSummary, familiarDetail,
                    "\u91cd\u590d\u51fa\u73b0\u53ef\u80fd\u6765\u81ea\u63a8\u8350\u3001\u4e3b\u52a8\u8fd4\u56de\u6216\u4e0d\u540c\u5165\u53e3\uff1b\u5b83\u4e0d\u662f\u4e3b\u52a8\u56de\u770b\u7387\uff0c\u4e5f\u4e0d\u80fd\u8fd8\u539f\u4fdd\u5b58\u610f\u56fe\u3002" ) );
        }

        // The tool card needs at least one feature use in the range.
        var featureSign = totalFeatures < 0L ? -1 : totalFeatures == 0L ? 0 : 1;
        if (featureSign > 0) {
            var manual = 0L;
            var automatic = 0L;
            var unknown = 0L;
            // Labels are matched by their display text, the same strings that recordFeature and
            // the unattributed merge produce. System-handled counts go into neither the manual nor
            // the automatic figure.
            for (Object item : sources) {
                var entry = (NamedTimestamp2) item;
                if ("主动操作".equals( entry.label )) {
                    manual += entry.count;
                }
                if ("自动触发".equals( entry.label )) {
                    automatic += entry.count;
                }
                if ("来源未知".equals( entry.label )) {
                    unknown += entry.count;
                }
            }
            var toolSummary = "\u6a21\u5757\u529f\u80fd\u5171\u8bb0\u5f55 " + totalFeatures
                    + " \u6b21\uff0c\u5176\u4e2d\u4e3b\u52a8\u5165\u53e3 " + manual
                    + " \u6b21\uff0c\u81ea\u52a8\u89e6\u53d1 " + automatic + " \u6b21\u3002";
            var toolDetail = "\u6765\u6e90\u672a\u77e5 " + unknown
                    + " \u6b21\uff1b\u529f\u80fd\u6b21\u6570\u4e0e\u6d4f\u89c8\u6b21\u6570\u5206\u522b\u7edf\u8ba1\u3002";
            cards.add( new InsightCard( "tool_style", "\u5de5\u5177\u53c2\u4e0e\u7684\u65b9\u5f0f", toolSummary, toolDetail,
                    "\u5165\u53e3\u3001\u8bf7\u6c42\u3001\u53d7\u7406\u548c\u6210\u529f\u662f\u4e0d\u540c\u9636\u6bb5\uff0c\u6b21\u6570\u4e0d\u53ef\u76f4\u63a5\u5f53\u4f5c\u4efb\u52a1\u6570\u3002\u81ea\u52a8\u64cd\u4f5c\u4e0d\u80fd\u4ee3\u8868\u4e3b\u52a8\u8ba4\u53ef\u3002" ) );
        }

        // The change card needs views or features in the range. It reports the previous window's
        // totals even when comparable is false, and only the wording changes.
        if (viewSign > 0 || featureSign > 0) {
            var changeSummary = "\u672c\u671f\u6d4f\u89c8 " + period.views
                    + " \u6b21\u3001\u529f\u80fd " + period.features
                    + " \u6b21\uff1b\u7b49\u957f\u524d\u671f\u5206\u522b\u4e3a " + period.previousViews
                    + " \u6b21\u3001" + period.previousFeatures + " \u6b21\u3002"
                    + (!comparable
                    ? "\u524d\u671f\u8bb0\u5f55\u8986\u76d6\u4e0d\u8db3\uff0c\u6682\u4e0d\u5224\u65ad\u589e\u957f\u6216\u4e0b\u964d\u3002"
                    : "\u672c\u671f\u5305\u542b\u4eca\u5929\u672a\u7ed3\u675f\u7684\u8bb0\u5f55\uff0c\u53d8\u5316\u4ecd\u4f1a\u7ee7\u7eed\u3002" );
            var changeDetail = period.startDay + " \u81f3 " + period.endDay + " \u5bf9\u6bd4 " + period.previousStartDay + " \u81f3 " + period.previousEndDay + "\u3002";
            cards.add( new InsightCard( "change", "\u8fd9\u6bb5\u65f6\u95f4\u7684\u53d8\u5316", changeSummary, changeDetail, period.note ) );
        }

        List topicsNow = period.topics;
        List topicsBefore = period.previousTopics;
        // The topic card appears when either window has topics, and falls back to a placeholder
        // for the side that has none.
        if (!topicsNow.isEmpty() || !topicsBefore.isEmpty()) {
            var none = "\u6682\u65e0\u8bdd\u9898\u8bb0\u5f55";
            var nowTop = topicsNow.isEmpty() ? none
                    : ((NamedTimestamp2) topicsNow.get( 0 )).label + "\uff08" + ((NamedTimestamp2) topicsNow.get( 0 )).count + " \u6b21\u51fa\u73b0\uff09";
            var beforeTop = !topicsBefore.isEmpty()
                    ? ((NamedTimestamp2) topicsBefore.get( 0 )).label + "\uff08" + ((NamedTimestamp2) topicsBefore.get( 0 )).count + " \u6b21\u51fa\u73b0\uff09"
                    : none;
            var topicSummary = "\u672c\u671f\u51fa\u73b0\u6700\u591a\u7684\u8bdd\u9898\u662f " + nowTop
                    + "\uff1b\u7b49\u957f\u524d\u671f\u4e3a " + beforeTop + "\u3002"
                    + (!comparable
                    ? "\u524d\u671f\u8986\u76d6\u4e0d\u5b8c\u6574\uff0c\u53ea\u5e76\u5217\u5df2\u8bb0\u5f55\u5185\u5bb9\uff0c\u6682\u4e0d\u5224\u65ad\u504f\u597d\u53d8\u5316\u3002"
                    : "\u699c\u9996\u53d8\u5316\u53cd\u6620\u63a5\u89e6\u7ed3\u6784\uff0c\u4e0d\u80fd\u76f4\u63a5\u7b49\u540c\u5174\u8da3\u53d8\u5316\u3002" );
            var topicDetail = period.previousStartDay + " \u81f3 " + period.previousEndDay + " \u2192 " + period.startDay + " \u81f3 " + period.endDay
                    + "\uff1b\u699c\u5355\u6765\u81ea\u5168\u91cf\u8bdd\u9898\u7edf\u8ba1\uff0c\u4e00\u6761\u5e16\u5b50\u53ef\u6709\u591a\u4e2a\u8bdd\u9898\u3002";
            var topicNote = period.note
                    + " \u672c\u671f\u542b\u4eca\u5929\u672a\u7ed3\u675f\u7684\u8bb0\u5f55\uff1b\u5c3e\u90e8\u5408\u5e76\u4e3a\u5176\u4ed6\uff0c\u672a\u4e0a\u699c\u4e0d\u7b49\u4e8e\u4ece\u672a\u63a5\u89e6\u3002";
            cards.add( new InsightCard( "topic_change", "\u8bdd\u9898\u4e3b\u7ebf\u7684\u8fc1\u79fb", topicSummary, topicDetail, topicNote ) );
        }

        // visibleMs is shown in whole seconds using integer division, so 2500 ms appears as 2.
        if (visits > 0L) {
            var attentionSummary = "\u6700\u8fd1\u4fdd\u7559\u8303\u56f4\u5185\u6355\u83b7 " + visits
                    + " \u4e2a\u53ef\u89c1\u7247\u6bb5\uff0c\u7d2f\u8ba1\u786e\u8ba4\u53ef\u89c1 " + visibleMs / 1000L
                    + " \u79d2\u3002";
            cards.add( new InsightCard( "observed_attention", "\u6709\u8bb0\u5f55\u7684\u505c\u7559\u7247\u6bb5", attentionSummary,
                    "\u53ea\u6709\u524d\u53f0\u3001\u9875\u9762\u53ef\u89c1\u4e14\u4ecd\u6307\u5411\u540c\u4e00\u5e16\u5b50\u7684\u6709\u754c\u91c7\u6837\u624d\u7d2f\u79ef\uff1b\u7247\u6bb5\u4e0d\u7b49\u4e8e\u72ec\u7acb\u5e16\u5b50\u3002",
                    "\u53ef\u89c1\u4e0d\u7b49\u4e8e\u6ce8\u89c6\u6216\u559c\u6b22\u3002\u65e7\u6570\u636e\u65e0\u505c\u7559\u8865\u7b97\uff1b\u540e\u53f0\u3001\u906e\u6321\u3001\u5fc3\u8df3\u95f4\u9699\u4e0d\u8ba1\uff1b\u6bcf\u6bb5\u6700\u591a 30 \u5206\u949f\u3002" ) );
        }

        return new AnalyticsSource( startDate.toString(), endDate.toString(), days, heatmap, topTopics, topAuthors, sources, activeDays,
                authorCount, topicCount, topicMentions, repeatedWorks, visits, endedVisits, visibleMs, totalDropped,
                authorEvenness, topicEvenness, topAuthorShare, topTopicShare, repeatShare, lateNightShare, weekendShare,
                period, week, month, cards, hourTopics, typeActions, notes, sampleNote );
    }

    /**
     * Builds a ProfileSnapshot under dbLock for the last days days ending today, capped at 365. A
     * value of days <= 0 means the full retained year, with the series and report starting at the
     * first day that has data. Any exception turns collection off and surfaces as an
     * IllegalStateException.
     */
    public final ProfileSnapshot readSnapshot( int days ) {
        synchronized (dbLock) {
            // Returns the empty snapshot without touching disk when the store is closed, or when
            // no handle is open and usage.db does not exist, so a read never creates the database.
            if (closed || database == null && !new File( directory, "usage.db" ).exists()) {
                return ProfileSnapshot.empty();
            }

            SQLiteDatabase db;
            try {
                db = openDatabase();
                LocalDate date = today();
                // Pruning runs first so the figures below stay within retention whatever range is
                // asked for.
                pruneOldData( db, date );

                long viewCount = 0L;
                var featureCount = 0L;
                var sysFeatureCount = 0L;
                var interval = 364L;
                // For example, days = 7 gives an interval of 6, so the range runs from today-6
                // through today, seven days inclusive; days = 1000 is capped to 365.
                if (days > 0) {
                    interval = Math.min( days, 365 ) - 1L;
                }

                var viewLastTimeSubmitCount = date.minusDays( interval );
                var viewFeaturesCount = new String[] { viewLastTimeSubmitCount.toString(), date.toString() };
                var recentDays = new HashSet();
                var viewFeatureCountsCount = new HashMap();

                var viewTime = db.rawQuery(
                        "SELECT day,views,features,ads FROM daily WHERE day BETWEEN ? AND ? ORDER BY day",
                        viewFeaturesCount );

                try {
                    while (viewTime.moveToNext()) {
                        LocalDate dailyData = LocalDate.parse( viewTime.getString( 0 ) );
                        recentDays.add( dailyData );
                        viewFeatureCountsCount.put( dailyData, viewTime.getLong( 1 ) );
                        viewCount += viewTime.getLong( 1 );
                        featureCount += viewTime.getLong( 2 );
                        sysFeatureCount += viewTime.getLong( 3 );
                    }
                }
                catch (final Throwable throwable) {
                    if (viewTime != null) {
                        try {
                            viewTime.close();
                        }
                        catch (final Throwable throwable2) {
                            throwable.addSuppressed( throwable2 );
                        }
                    }
                    throw throwable;
                }

                viewTime.close();
                var uniqueViews = queryLong( db, "SELECT COUNT(DISTINCT work_hash) FROM work_days WHERE day BETWEEN ? AND ?", viewFeaturesCount );
                // first_seen is the value recordFeature inserts once and never replaces; 0 when it
                // was never set.
                var viewsSum = queryLong( db, "SELECT value FROM meta WHERE key='first_seen'", null );

                var viewTimeIntervals = new long[24];
                var cursor = db.rawQuery( "SELECT hour,SUM(count) FROM hours WHERE day BETWEEN ? AND ? GROUP BY hour", viewFeaturesCount );

                try {
                    while (cursor.moveToNext()) {
                        var hour = cursor.getInt( 0 );
                        if (hour < 0 || hour >= 24) {
                            continue;
                        }

                        viewTimeIntervals[hour] = cursor.getLong( 1 );
                    }
                }
                catch (final Throwable throwable) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        }
                        catch (final Throwable throwable2) {
                            throwable.addSuppressed( throwable2 );
                        }
                    }
                    throw throwable;
                }

                cursor.close();
                var recentFeatures = new ArrayList();
                var zoneId = ZoneId.systemDefault();
                String[] viewLastTimeSubmitFunction = new String[2];
                // recent rows are filtered by epoch millis from the start of the first day up to
                // the start of tomorrow, so all of today is included.
                var viewLastTimeSubmitTime = viewLastTimeSubmitCount.atStartOfDay( zoneId ).toInstant().toEpochMilli();
                var todayDate = date.plusDays( 1L );
                var feature = todayDate.atStartOfDay( zoneId ).toInstant().toEpochMilli();
                viewLastTimeSubmitFunction[0] = Long.toString( viewLastTimeSubmitTime );
                viewLastTimeSubmitFunction[1] = Long.toString( feature );

                var recentFeatureCursor = db.rawQuery(
                        "SELECT ts,label,kind FROM recent WHERE ts>=? AND ts<? ORDER BY ts DESC,id DESC LIMIT 30",
                        viewLastTimeSubmitFunction );
                try {
                    while (recentFeatureCursor.moveToNext()) {
                        var recentFeature = new TimestampedLabel( recentFeatureCursor.getLong( 0 ), recentFeatureCursor.getString( 1 ), recentFeatureCursor.getString( 2 ) );
                        recentFeatures.add( recentFeature );
                    }
                }
                catch (final Throwable throwable) {
                    if (recentFeatureCursor != null) {
                        try {
                            recentFeatureCursor.close();
                        }
                        catch (final Throwable throwable2) {
                            throwable.addSuppressed( throwable2 );
                        }
                    }
                    throw throwable;
                }

                recentFeatureCursor.close();
                var dayCount = 0;
                // The streak counts back from today if today has data, otherwise from yesterday,
                // so an unfinished day does not break it. For example, data for yesterday and the
                // two days before it, with none today, gives 3.
                var trailDate = recentDays.contains( date ) ? date : date.minusDays( 1L );
                while (recentDays.contains( trailDate )) {
                    ++dayCount;
                    trailDate = trailDate.minusDays( 1L );
                }

                // In the unbounded case the start moves to the earliest day with data, so the
                // series and report do not span a year of empty days. With no data at all, the
                // start stays at today-364.
                if (days <= 0) {
                    if (!recentDays.isEmpty()) {
                        viewLastTimeSubmitCount = (LocalDate) Collections.min( recentDays );
                    }
                }

                var recentDaysCount = recentDays.size();

                return new ProfileSnapshot(
                        viewCount,
                        featureCount, uniqueViews, sysFeatureCount, recentDaysCount, dayCount, viewsSum,
                        dailySeries( viewLastTimeSubmitCount, date, viewFeatureCountsCount ),

                        // 内容类型
                        topRankedItems( db, "type", viewFeaturesCount ),
                        // 作者
                        topRankedItems( db, "author", viewFeaturesCount ),
                        // 话题
                        topRankedItems( db, "topic", viewFeaturesCount ),
                        // 本软件功能
                        topRankedItems( db, "feature", viewFeaturesCount ),
                        viewTimeIntervals,
                        recentFeatures,
                        buildReport( db, viewLastTimeSubmitCount, date, viewCount, featureCount, uniqueViews, viewsSum ) );
            }
            catch (Exception ignored) {
                // On any failure collection is disabled, so nothing more is recorded until the
                // switch is turned back on.
                disableCollection();
                throw new IllegalStateException( "无法读取本地统计数据" );
            }
        }
    }

    /**
     * Records one seen post. It hashes the trimmed work id, maps its type, derives an author hash
     * and a cleaned topic set, then queues an ObservationEvent if the generation passed in is
     * still current. Hashing and topic cleanup run outside writeLock; only the generation check
     * and submitWrite run inside it.
     */
    public final void recordObservation( long genId, String work, String type, String authorId, String authorName, ArrayList topics, boolean isAd, long contentDuration ) {
        if (isCollecting() && work != null && !work.trim().isEmpty()) {
            String workHash;
            var workType = "unknown";
            try {
                workHash = sha256Hex( work.trim() );
            }
            catch (Exception ex) {
                ErrorReporter.report( "local_analytics", "host_metadata", ex );
                return;
            }

            // Types outside the five listed ones are stored as "unknown".
            switch (type) {
                case "long_video":
                case "gif":
                case "text":
                case "image":
                case "short_video":
                    workType = type;
                    break;
                default:
                    break;
            }

            try {
                var author = truncate( authorName, 120 );
                var authorLabel = author.isEmpty() ? "未识别作者" : author;
                // Authors with a non-blank id are keyed by "id:" plus the id, and others by
                // "name:" plus the label, so two posts merge by name only when no id is given. A
                // null authorId throws here and is reported by the catch below.
                var authorHash = sha256Hex( !authorId.trim().isEmpty() ? "id:" + authorId.trim() : "name:".concat( authorLabel ) );

                // 去掉话题前的 #，最多保留 32 个
                var tags = new LinkedHashSet();
                for (Object item : topics) {
                    var topic = truncate( (String) item, 100 );
                    // Strips every leading '#', trimming after each one, so "# #cats" becomes
                    // "cats". A topic made only of '#' ends up empty and is skipped.
                    while (topic.startsWith( "#" )) {
                        topic = topic.substring( 1 ).trim();
                    }
                    if (!topic.isEmpty()) {
                        // The LinkedHashSet drops duplicates while keeping first-seen order, and
                        // the loop stops once 32 topics are kept.
                        tags.add( topic );
                    }
                    if (tags.size() == 32) {
                        break;
                    }
                }

                synchronized (writeLock) {
                    // A generation that differs from genId means collection was toggled, disabled,
                    // cleared, deleted or closed in the meantime, so the observation is logged as
                    // skipped.
                    if (!isCollecting() || generation != genId) {
                        TelemetryUtils.event( "local_analytics", "observation_skipped", "stale_generation_or_disabled",
                                "enabled=" + isCollecting() );
                        return;
                    }

                    var currentGen = generation;
                    var time = clock.millis();
                    ZonedDateTime zoned = Instant.ofEpochMilli( time ).atZone( ZoneId.systemDefault() );
                    var date = zoned.toLocalDate();
                    var event = new ObservationEvent( this, null, workHash, workType, zoned, time, tags, true, isAd, contentDuration, authorHash, authorLabel );
                    if (!submitWrite( new RetentionBatchTask( this, currentGen, date, event, TelemetryUtils.current() ) )) {
                        return;
                    }
                }
                return;
            }
            catch (Exception ex) {
                ErrorReporter.report( "local_analytics", "host_metadata", ex );
            }
            return;
        }

        // Reached when collection is off or the work id is null or blank.
        TelemetryUtils.event( "local_analytics", "observation_skipped", "disabled_or_missing_work", "enabled=" + isCollecting() );
    }

    /**
     * Applies AnalyticsBackup.restoreTables with the given contents, prunes again, runs task and
     * appends a collection boundary, all in one transaction under dbLock. Generations are bumped
     * before starting, again just before committing, and once more if anything failed, so work
     * captured around the operation carries an old generation.
     */
    public final void runDataDeletion( AnalysisExportContents deletion, Runnable task ) {
        bumpGenerations();
        var flag = false;
        synchronized (dbLock) {
            try {
                if (closed) {
                    throw new IllegalStateException( "本地分析存储已关闭" );
                }

                var db = openDatabase();
                db.beginTransaction();
                try {
                    AnalyticsBackup.restoreTables( db, deletion );

                    lastPruneDate = null;
                    // Clearing lastPruneDate forces a full prune even if one already ran today, so
                    // the restored rows follow the retention limits.
                    pruneOldData( db, today() );
                    // task runs inside the transaction, so a throw from it also rolls back the
                    // restore.
                    task.run();
                    // Committing under writeLock stops a concurrent setEnabled from changing
                    // enabled between reading it for the boundary row and marking the transaction
                    // successful.
                    synchronized (writeLock) {
                        bumpGenerations();
                        db.execSQL( "INSERT INTO collection_boundaries(ts,enabled) VALUES (?,?)", new Object[] {
                                clock.millis(), enabled ? 1 : 0
                        } );
                        db.setTransactionSuccessful();
                    }

                }
                finally {
                    db.endTransaction();
                }

                flag = true;
                // The dropped counter is reset only after a committed change.
                droppedCount.set( 0L );
            }
            finally {
                if (!flag) {
                    bumpGenerations();
                }

                // Reset in every case, so the next read prunes again.
                lastPruneDate = null;
            }
        }
    }

    /**
     * Turns collection off and bumps the generation before touching disk, so nothing is recorded
     * while the flag is changing. Only after the flag is written and verified does enabled take
     * the new value and a boundary row get queued with the current eraseGeneration and time. If
     * the write fails, collection stays off and the flag file is deleted, so a later start also
     * reads it as off.
     */
    public final void setEnabled( boolean enabled ) {
        AnalyticsTracer log = TelemetryUtils.begin( "local_analytics_collection", "set_enabled" );
        synchronized (writeLock) {
            if (!closed) {
                this.enabled = false;
                ++generation;
                resetState();
                Exception ex2;
                try {
                    writeEnabledFlag( enabled );
                    this.enabled = enabled;
                    var eraseGen = eraseGeneration;
                    var time = clock.millis();

                    submitWrite( new BoundaryWriteTask( this, eraseGen, time, enabled ) );
                    var details =
                            "enabled=" + this.enabled + "; generation=" + generation + "; boundary_write=pending";
                    log.span.finish( "SUCCESS", "collection_flag_persisted", details );
                    return;
                }
                catch (Exception ignored) {
                    ex2 = ignored;
                }

                log.recordError( "persist_collection_flag", ex2 );
                log.span.finish( "FAILED", "collection_disabled_on_storage_failure", "enabled=false" );
                try {
                    preferenceFile.delete();
                }
                catch (Exception ignored3) {
                }
                return;
            }

            // A closed store ignores the request and stays disabled.
            log.span.finish( "SKIPPED", "store_closed", "enabled=false" );
        }
    }

    /**
     * Runs readSnapshot on the write executor, so it sees every write queued before it. If the
     * queue rejects the task, the read runs on the calling thread instead, still serialised with
     * other database work by dbLock.
     */
    public final ProfileSnapshot getSnapshot( int days ) {
        AnalyticsTracer log = TelemetryUtils.begin( "local_analytics_report", "snapshot" );

        // 存储已关闭时返回空快照
        if (closed) {
            log.span.finish( "SKIPPED", "store_closed", "empty=true" );
            return ProfileSnapshot.empty();
        }

        FutureTask task = new FutureTask( () -> {
            return this.readSnapshot( days );
        } );

        // 队列已满时在当前线程读取
        if (!submitWrite( task )) {
            try {
                var snapshot = readSnapshot( days );
                var details = "days=" + days + "; queue_full=true; views=" + snapshot.startTime;
                log.span.finish( "SUCCESS", "snapshot_read_synchronously", details );
                return snapshot;
            }
            catch (RuntimeException ignored2) {
                log.recordError( "snapshot_read", ignored2 );
                log.span.finish( "FAILED", "snapshot_read_failed", "days=" + days );
                throw ignored2;
            }
        }
        try {
            // Blocks until the worker thread finishes the read.
            var snapshot = (ProfileSnapshot) task.get();
            var details = "days=" + days + "; views=" + snapshot.startTime + "; features=" + snapshot.endTime + "; queue_dropped=" +
                    droppedCount.get();
            log.span.finish( "SUCCESS", "snapshot_read", details );
            return snapshot;
        }
        catch (InterruptedException ex) {
            // Interruption returns the empty snapshot and restores the interrupt flag for the
            // caller.
            log.span.finish( "CANCELLED", "reader_interrupted", "empty=true" );
            Thread.currentThread().interrupt();
            return ProfileSnapshot.empty();
        }
        catch (Exception ex) {
            // Other failures, including an exception from readSnapshot that FutureTask wraps, end
            // here and return null if Logger.fail returns.
            log.recordError( "snapshot_read", ex );
            log.span.finish( "FAILED", "snapshot_read_failed", "days=" + days );
            Logger.fail( "无法读取本地统计数据" );
            return null;
        }
    }

    /**
     * The local calendar day from the store's clock in the device's current default zone; every
     * day key and cutoff in this class uses this zone.
     */
    public final LocalDate today() {
        var inst = Instant.ofEpochMilli( clock.millis() );
        var zoneId = ZoneId.systemDefault();
        return inst.atZone( zoneId ).toLocalDate();
    }

    @Override
    public final void close() {
        // Flags and counters change under writeLock first, so recording paths waiting on that lock
        // see closed and a new generation and do not queue. shutdown then rejects new tasks, while
        // tasks already queued may still run, and the database is closed afterwards under dbLock.
        synchronized (writeLock) {
            closed = true;
            enabled = false;
            ++generation;
            ++eraseGeneration;
            resetState();
        }

        executor.shutdown();
        synchronized (dbLock) {
            if (database != null) {
                database.close();
                database = null;
            }
        }
        // Clears the static pointer only if it still refers to this store.
        if (instance == this) {
            instance = null;
        }
    }

    /** The same as clearAll. */
    public final void clear() {
        clearAll();
    }

    /**
     * Deletes usage.db and its journal files after checking that each path resolves directly
     * inside directory, then confirms all four are gone; the enabled flag file is left untouched.
     * Generations are bumped and the dropped count reset both before and after the delete, so
     * writes queued in between carry an old generation.
     */
    public final void clearAll() {
        var log = TelemetryUtils.begin( "local_analytics_clear", "user_clear" );
        synchronized (writeLock) {
            ++generation;
            ++eraseGeneration;
            droppedCount.set( 0L );
            resetState();
        }

        synchronized (dbLock) {
            try {
                var db = new File( directory, "usage.db" );
                // Canonical paths resolve symbolic links and "..", so a file name that resolves
                // outside directory fails the check before anything is deleted.
                var path = directory.getCanonicalFile();
                String[] suffixs = { "", "-journal", "-wal", "-shm" };

                var index = 0;
                for (; index < 4; index++) {
                    String sub = suffixs[index];
                    var file = new File( directory, "usage.db" + sub ).getCanonicalFile();

                    if (!path.equals( file.getParentFile() )) {
                        throw new IllegalStateException( "Analytics database path is outside local storage" );
                    }
                }

                // The open handle is closed first, so no connection in this store holds the files
                // while they are deleted.
                if (database != null) {
                    database.close();
                    database = null;
                }

                SQLiteDatabase.deleteDatabase( db );
                // Existence is checked for all four names after deletion, and any file still
                // present counts as a failed clear.
                for (index = 0; index < 4; index++) {
                    String sub = suffixs[index];
                    if (new File( directory, "usage.db" + sub ).exists()) {
                        throw new IllegalStateException( "Analytics database could not be removed" );
                    }
                }

                lastPruneDate = null;
                log.span.finish( "SUCCESS", "database_and_sidecars_absent", "existence_verified=true; enabled_flag_preserved=true" );
            }
            catch (Exception ignored) {
                // A failed clear turns collection off before throwing, so no new data is added to
                // a store that could not be emptied.
                log.recordError( "database_delete", ignored );
                log.span.finish( "FAILED", "clear_failed", "collection=disabled" );
                disableCollection();
                throw new IllegalStateException( "无法清除本地统计数据" );
            }
            finally {
                synchronized (writeLock) {
                    ++generation;
                    ++eraseGeneration;
                    droppedCount.set( 0L );
                }
            }

        }
    }

    /**
     * Compares beginDate..endDate with the equally long window just before it; a 7-day window, for
     * example, is compared with beginDate-7 through beginDate-1. Views, features, types, top
     * topics and top authors are read for both windows, and comparable says whether the earlier
     * window can fairly be compared.
     */
    public final PeriodComparison summarizeWindow( SQLiteDatabase db, LocalDate beginDate, LocalDate endDate, long beginTime ) {
        var win = ChronoUnit.DAYS.between( beginDate, endDate ) + 1L;

        var lastEndDate = beginDate.minusDays( 1L );
        var lastBeginDate = beginDate.minusDays( win );
        String[] array = { beginDate.toString(), endDate.toString() };
        String[] lastArray = { lastBeginDate.toString(), lastEndDate.toString() };

        var zoneId = ZoneId.systemDefault();
        var lastZoneBeginTime = lastBeginDate.atStartOfDay( zoneId ).toInstant().toEpochMilli();
        var zoneBeginTime = beginDate.atStartOfDay( zoneId ).toInstant().toEpochMilli();
        // The earlier window counts only if records reach back to its first millisecond, meaning
        // beginTime is at or before its start, and that start still lies within the 365-day
        // retention counted from today.
        var onDuring = beginTime > 0L && beginTime <= lastZoneBeginTime && !lastBeginDate.isBefore( today().minusDays( 364L ) );
        // Any disable boundary inside the previous window means collection was off for part of it.
        var disabledInLastPeriod = queryLong( db, "SELECT COUNT(*) FROM collection_boundaries WHERE enabled=0 AND ts>=? AND ts<?",
                new String[] { Long.toString( lastZoneBeginTime ), Long.toString( zoneBeginTime ) } );
        // The last boundary before the previous window gives the state that window started in. The
        // query yields 1 if that boundary was a disable, and 0 if it was an enable or if none
        // exists, since queryLong returns 0 when there is no row.
        var stateBeforeLastWindow = queryLong( db,
                "SELECT CASE WHEN enabled=0 THEN 1 ELSE 0 END FROM collection_boundaries WHERE ts<? ORDER BY ts DESC,id DESC LIMIT 1",
                new String[] { Long.toString( lastZoneBeginTime ) } );
        var comparable = onDuring && disabledInLastPeriod == 0L && stateBeforeLastWindow == 0L;

        var difference = "按本地自然日比较等长窗口，本期含未结束的今天。";
        difference = comparable
                ? difference + "前期日期在保留范围内，但未覆盖页面、宿主退出与采集缺口仍可能漏记。"
                : difference + "前期早于记录/保留起点，或含已知关闭采集时间；不计算增长率。";

        difference = difference + "次数变化不能直接归因为兴趣变化。";
        var personClassList = rankedItems( db, "author", array );
        var personClassList2 = rankedItems( db, "author", lastArray );
        // Author rows are filtered with FilterPredicate before the top entries are taken, as in
        // buildReport.
        personClassList.removeIf( new FilterPredicate( 8 ) );
        personClassList2.removeIf( new FilterPredicate( 9 ) );

        return new PeriodComparison(
                beginDate.toString(),
                endDate.toString(),
                lastBeginDate.toString(),
                lastEndDate.toString(),
                queryLong( db, "SELECT COALESCE(SUM(views),0) FROM daily WHERE day BETWEEN ? AND ?", array ),
                queryLong( db, "SELECT COALESCE(SUM(views),0) FROM daily WHERE day BETWEEN ? AND ?", lastArray ),
                queryLong( db, "SELECT COALESCE(SUM(features),0) FROM daily WHERE day BETWEEN ? AND ?", array ),
                queryLong( db, "SELECT COALESCE(SUM(features),0) FROM daily WHERE day BETWEEN ? AND ?", lastArray ),
                rankedItems( db, "type", array ),
                rankedItems( db, "type", lastArray ),
                comparable,
                difference,
                TimelineHooks.limitToTopEntries( rankedItems( db, "topic", array ) ),
                TimelineHooks.limitToTopEntries( rankedItems( db, "topic", lastArray ) ),
                TimelineHooks.limitToTopEntries( personClassList ),
                TimelineHooks.limitToTopEntries( personClassList2 ) );
    }

    public final String hashIdentifier( String text ) {
        if (text != null) {
            try {
                sha256Hex( text.trim() );
                synchronized (writeLock) {
                    return null;
                }
            }
            catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Queues task on the single worker thread. RetentionBatchTask instances are queued as they
     * are, and other tasks are wrapped with the caller's current trace when there is one. Returns
     * false when execute rejects the task because the queue is full or the executor is shut down;
     * only rejections while the store is open add to droppedCount.
     */
    public final boolean submitWrite( Runnable task ) {
        var le = TelemetryUtils.current();

        try {
            executor.execute( task instanceof RetentionBatchTask || le == null ? task : le.wrap( task ) );
            return true;
        }
        catch (RejectedExecutionException ignored) {
            if (!closed) {
                droppedCount.incrementAndGet();
            }

            TelemetryUtils.event( "local_analytics", "write_dropped", closed ? "store_closed" : "queue_full",
                    "dropped_total=" + droppedCount.get() + "; capacity=" + 256 );
            return false;
        }
    }

    /**
     * Turns collection off and bumps the generation, but unlike clearing it leaves eraseGeneration
     * as it is. It then persists '0', and if that fails it deletes the flag file so the next
     * constructor also starts disabled.
     */
    public final void disableCollection() {
        synchronized (writeLock) {
            enabled = false;
            ++generation;
            resetState();

            try {
                writeEnabledFlag( false );
            }
            catch (Exception ignored) {
                try {
                    preferenceFile.delete();
                }
                catch (Exception ignored2) {
                }
            }
        }
    }

    /**
     * Advances both counters together under writeLock, so any caller holding the older values sees
     * them as out of date.
     */
    public final void bumpGenerations() {
        synchronized (writeLock) {
            ++generation;
            ++eraseGeneration;
            resetState();
        }
    }
}
