package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The module's diagnostics front: every log line goes through here into the process-wide
 * LogJournal (bounded memory plus a rotating JSONL file), with the current operation's trace
 * context. It also starts operation traces, keeps the detail-mode switch (persisted as
 * "debug_logging"), fingerprints configurations without recording their values, and exports the
 * journal to a document the user picked.
 */
public final class Analytics {
    /** Levels of the journal: 1 DEBUG, 2 INFO, 3 WARN, 4 ERROR. */
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    /** The logging mode in force; replaced as a whole when detail mode changes. */
    public static final class Mode {
        /** Detail mode: hook invocations and detail-only entries are logged. */
        public final boolean verbose;
        /** The same switch, reported by the diagnostics receiver. */
        public final boolean detailedLogging;
        /** Whether exception descriptions keep their stack frames. */
        public final boolean errorDetail;
        /** Configuration revision given to root traces that select none. */
        public final String defaultSnapshot;

        public Mode(boolean detail, String defaultSnapshot) {
            this.verbose = detail;
            this.detailedLogging = detail;
            this.errorDetail = detail;
            this.defaultSnapshot = defaultSnapshot;
        }
    }

    /** Switches detail mode at runtime. */
    public static final class Controller {
        /**
         * Applies the mode at once and asks the journal to flush; callback gets the journal's
         * reply (a FlagWithLabel).
         */
        public void setDebugEnabled(boolean enabled, Consumer callback) {
            applyMode(enabled);
            JOURNAL.setDebug(enabled, callback);
        }
    }

    public static final LogJournal JOURNAL = new LogJournal();
    /** The same journal as JOURNAL. */
    public static final LogJournal logJournal = JOURNAL;
    public static final Controller controller = new Controller();

    /** The OperationTrace current on this thread (see OperationTrace.runWithin). */
    public static final ThreadLocal current = new ThreadLocal();
    /** The same ThreadLocal as current. */
    public static final ThreadLocal currentTrace = current;
    /** Per-thread scratch state of request builders. */
    public static final ThreadLocal localState = new ThreadLocal();

    public static volatile Mode settings = new Mode(false, "unknown");
    /** Always the same Mode as settings. */
    public static volatile Mode state = settings;
    /** Always the same Mode as settings. */
    public static volatile Mode config = settings;

    /** The settings file that holds "debug_logging"; null before attach. */
    public static volatile SharedPreferences prefs;
    public static volatile Context appContext;

    /** Set while the log file is being attached, and whether it is usable; guarded by the class. */
    public static boolean storagePending;
    public static boolean storageReady;

    private static ExecutorService exportExecutor;

    private Analytics() {
    }

    /**
     * Once per process: reads the persisted detail mode and attaches the journal's log file in the
     * no-backup directory. Events logged before attach stay in memory and are replayed into the file.
     */
    public static void attach(Application application) {
        File logFile;
        synchronized (Analytics.class) {
            if (appContext != null) {
                return;
            }
            appContext = application;
            SharedPreferences preferences = application.getSharedPreferences(StorageHelper.PREFS_NAME, Context.MODE_PRIVATE);
            prefs = preferences;
            boolean detail = false;
            try {
                detail = preferences.getBoolean("debug_logging", false);
            } catch (RuntimeException ignored) {
            }
            applyMode(detail);
            JOURNAL.debugEnabled = detail;
            storagePending = true;
            storageReady = false;
            logFile = new File(application.getNoBackupFilesDir(), "xai/logs/journal.jsonl");
        }
        File dir = logFile.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        StateConsumer stateConsumer = new StateConsumer(0);
        JOURNAL.offerOrRun(new LogStorageTask(JOURNAL, logFile, stateConsumer), new DeferredInitTask(stateConsumer));
    }

    static void applyMode(boolean detail) {
        Mode mode = new Mode(detail, settings.defaultSnapshot);
        settings = mode;
        state = mode;
        config = mode;
    }

    /** Records the host and module identity on every later event, then logs it once. */
    public static void logEnvironment(int apiVersion, int pid, String hostVersion, String processName) {
        JOURNAL.extraFields = LogEvent.buildHostFields("0.4.0", 8, hostVersion, apiVersion, processName, pid);
        logEvent("startup", "host_metadata", "OBSERVED", "api=" + apiVersion + "; host=" + hostVersion);
    }

    // ---- the journal entry point ----

    /** Logs one event with an explicit level (1..4), kind and trace context. */
    public static void log(int level, String kind, String feature, String stage, String outcome, String text, TraceContext context) {
        try {
            JOURNAL.log(level, kind, feature, stage, outcome, text == null ? "" : text, context == null ? currentContext() : context);
        } catch (Throwable ignored) {
        }
    }

    /** Logs one event of the given kind under the current trace. */
    public static void record(int level, String kind, String feature, String stage, String outcome, String text) {
        log(level, kind, feature, stage, outcome, text, currentContext());
    }

    /** Logs an observed event at INFO. */
    public static void logEvent(String feature, String stage, String outcome, String text) {
        record(INFO, "event", feature, stage, outcome, text);
    }

    public static void event(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void record(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void recordEvent(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void recordStatus(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void trace(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    /**
     * Logs a failure. priority is an android.util.Log priority (5 is WARN, 6 ERROR); the cause is
     * described without its message text unless detail mode is on.
     */
    public static void report(int priority, String feature, String stage, String reason, Throwable error) {
        String text = reason == null ? "" : reason;
        if (error != null) {
            text = text + "; " + LogRedactor.describeThrowable(error, config.errorDetail);
        }
        record(fromPriority(priority), "failure", feature, stage, error != null ? "FAILED" : "UNCONFIRMED", text);
    }

    public static void log(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void logFailure(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void logIssue(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void logException(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void logDiagnostic(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void error(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void recordFailure(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void o(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    public static void logEvent(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    /** Logs one event of the given kind at a journal level (1..4). */
    public static void logEvent(int level, String kind, String feature, String stage, String outcome, String text) {
        record(level, kind, feature, stage, outcome, text);
    }

    public static void logDetail(int level, String kind, String feature, String stage, String outcome, String text) {
        record(level, kind, feature, stage, outcome, text);
    }

    public static void logStatus(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void observed(String feature, String stage, String outcome, String text) {
        logEvent(feature, stage, outcome, text);
    }

    public static void failure(int priority, String feature, String stage, String reason, Throwable error) {
        report(priority, feature, stage, reason, error);
    }

    /** A failure with no outcome code, logged at WARN. */
    public static void logError(String feature, String stage, Throwable error) {
        report(5, feature, stage, "", error);
    }

    public static void recordFailure(String feature, String stage, Throwable error) {
        report(5, feature, stage, "", error);
    }

    /** priority of android.util.Log to journal level. */
    static int fromPriority(int priority) {
        if (priority >= 6) {
            return ERROR;
        }
        if (priority == 5) {
            return WARN;
        }
        return priority == 4 ? INFO : DEBUG;
    }

    /** A sampled hook invocation timing; detail mode only. */
    public static void recordTiming(String hookName, long invocationCount, long micros, String resultType) {
        record(DEBUG, "invocation", hookName, "hook_timing", "OBSERVED",
                "invocation_count=" + invocationCount + "; duration_us=" + micros + "; result_type=" + resultType);
    }

    /** The context of the trace current on this thread, or TraceContext.NONE. */
    static TraceContext currentContext() {
        OperationTrace trace = (OperationTrace) current.get();
        return trace != null ? trace.buildRecord(trace.stage) : TraceContext.NONE;
    }

    // ---- operation traces ----

    /** Starts a trace of operation, current trace as parent, process configuration snapshot. */
    public static OperationTrace startTrace(String operation, String trigger) {
        return new OperationTrace(operation, trigger, null, false);
    }

    public static OperationTrace begin(String operation, String trigger) {
        return startTrace(operation, trigger);
    }

    public static OperationTrace d(String operation, String trigger) {
        return startTrace(operation, trigger);
    }

    /** Starts a trace whose configuration snapshot is taken from configuration. */
    public static OperationTrace beginTrace(String operation, String trigger, String configuration) {
        return new OperationTrace(operation, trigger, configuration, false);
    }

    public static OperationTrace beginAttempt(String operation, String trigger) {
        return startTrace(operation, trigger);
    }

    public static OperationTrace startAttempt(String operation, String trigger, String configuration) {
        return beginTrace(operation, trigger, configuration);
    }

    /**
     * A configuration as canonical text: JSON with keys sorted, so equal settings give equal text
     * whatever the map's order. The text is only ever hashed before it is logged.
     */
    public static String toJson(Map values) {
        TreeMap sorted = new TreeMap();
        if (values != null) {
            for (Map.Entry entry : (Iterable<Map.Entry>) values.entrySet()) {
                sorted.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return new JSONObject(sorted).toString();
    }

    public static String toAttributes(Map values) {
        return toJson(values);
    }

    public static String fromMap(Map values) {
        return toJson(values);
    }

    public static String traceOptions(Map values) {
        return toJson(values);
    }

    public static String snapshotOf(Map values) {
        return toJson(values);
    }

    public static String fields(Map values) {
        return toJson(values);
    }

    public static String fingerprint(Map values) {
        return snapshotOf(toJson(values));
    }

    /** The revision id of a configuration: "cfg-" and 16 hex digits of its SHA-256. */
    public static String snapshotOf(String configuration) {
        if (configuration == null) {
            return "unknown";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(configuration.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder("cfg-");
            for (int i = 0; i < 8; i++) {
                out.append(Character.forDigit((digest[i] >> 4) & 15, 16)).append(Character.forDigit(digest[i] & 15, 16));
            }
            return out.toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    // ---- results and export ----

    /** Hands a status message to its receiver; a failing receiver is ignored. */
    public static void deliver(Consumer receiver, StatusMessage message) {
        try {
            receiver.accept(message);
        } catch (Throwable ignored) {
        }
    }

    public static void notifyResult(Consumer receiver, StatusMessage message) {
        deliver(receiver, message);
    }

    public static void g(Consumer receiver, StatusMessage message) {
        deliver(receiver, message);
    }

    /**
     * Takes a snapshot of every retained log line on the journal thread, then writes it to
     * destination on the export thread; handler gets exactly one StatusMessage.
     */
    public static void submitExport(Uri destination, ExportResultHandler handler) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("Log storage not attached");
        }
        Task snapshotTask = () -> {
            ItemSnapshot snapshot = JOURNAL.exportSnapshot("ALL", "", Integer.MAX_VALUE, JOURNAL.producedSeq.get());
            exportExecutor().execute(new TaskRunnable3(context, destination, snapshot, handler, 11));
        };
        JOURNAL.offerOrRun(snapshotTask, () -> deliver(handler, new StatusMessage("日志控制队列已满", false, false)));
    }

    private static synchronized ExecutorService exportExecutor() {
        if (exportExecutor == null) {
            exportExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(17));
        }
        return exportExecutor;
    }
}
