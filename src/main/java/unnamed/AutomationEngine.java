/*
 * Turns observed reply events into at most one host send at a time. submit filters each event
 * through the feature switches, an eligibility check, ledger health and the parsed config, then
 * removes duplicates and queues it. Only the queue head runs. After a delay, generate asks the
 * host for a draft, and after a preview delay it hands the job to host.send. applyResult writes
 * the host's receipt into the ledger and calls finish, which schedules the next head. The engine
 * monitor guards queue, history, dedupKeys and epoch. stopAll and close increment epoch so that
 * any scheduled step of an older job fails isStillValid and ends as cancelled.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AutomationEngine implements AutoCloseable {
    /**
     * Switches and config are reread on every check, so a settings change made while a job waits
     * makes its config hash differ and cancels it.
     */
    public final SettingsStore settings;

    public final ActionLedger ledger;

    public final ReflectiveSendBridge host;

    public final Notifier sender;

    public final Validator validator;

    public final ExecutorHolder scheduler;

    /**
     * Set at the end of the constructor; isEligible rejects live events stamped more than 5
     * seconds before this instant.
     */
    public final long startTime;

    /**
     * 待处理任务；队首为当前执行的任务，最多 32 项。
     */
    public final ArrayDeque<ProcessingJob> queue = new ArrayDeque<>();

    /**
     * 最多 1024 项的已接纳事件键。
     */
    public final LinkedHashSet<String> dedupKeys = new LinkedHashSet<>();

    /**
     * 最多保留 50 条本进程记录。
     */
    public final ArrayDeque<HistoryEntry> history = new ArrayDeque<>();

    /**
     * 事件键到回执校验标识；收到明确结果后移除。
     */
    public final ConcurrentHashMap<String, String> pendingConfirmations = new ConcurrentHashMap<>();

    /**
     * Holds the last user-facing message; setState overwrites it with each job's reason, so it
     * shows the most recent transition of any job.
     */
    public volatile String status = "等待明确的新事件或可见帖子；全部默认关闭";

    /**
     * Set only by close; every scheduled wrapper checks it before running its step.
     */
    public volatile boolean closed;

    /**
     * Copied into each job at submit and compared in isStillValid; it is changed only inside
     * methods synchronized on the engine.
     */
    public long epoch;

    /**
     * 加载发送账本并创建调度器。
     */
    public AutomationEngine(Context context, StorageHelper store, ReflectiveSendBridge host)
            throws JSONException {
        SettingsStore configStore = new SettingsStore(store);
        // no_backup 目录保存发送账本。
        File noBackupFilesDir = context.getNoBackupFilesDir();
        LedgerStore sharedStore = new LedgerStore(noBackupFilesDir, 5);
        // The ledger is assembled field by field. Any exception raised while loading is caught
        // below and sets failed instead of escaping, so a bad file leaves automation disabled
        // rather than breaking construction.
        ActionLedger ledger = new ActionLedger();
        ledger.entries = new LinkedHashMap<>();
        ledger.threadCounts = new LinkedHashMap<>();
        ledger.links = new LinkedHashMap<>();
        ledger.backing = sharedStore;
        try {
            String text = sharedStore.readText();
            // A null, empty or whitespace-only file counts as no earlier ledger: the maps stay
            // empty and failed stays false.
            if (text != null && !text.codePoints().allMatch(Character::isWhitespace)) {
                // The limit is counted in UTF-8 bytes: 8388608 bytes is 8 MiB.
                if (text.getBytes(StandardCharsets.UTF_8).length > 8388608) {
                    throw new IllegalArgumentException("Ledger size");
                }
                JSONObject root = new JSONObject(text);
                if (root.getInt("version") != 1) {
                    throw new IllegalArgumentException("Ledger version");
                }
                JSONArray entries = root.getJSONArray("entries");
                if (entries.length() > 4096) {
                    throw new IllegalArgumentException("Ledger count");
                }
                for (int index = 0; index < entries.length(); index++) {
                    JSONObject entry = entries.getJSONObject(index);
                    String id = entry.getString("id");
                    String account = entry.getString("account");
                    String target = entry.getString("target");
                    // Each identity must be exactly 64 lowercase hex characters, so an uppercase
                    // digest is rejected as well.
                    if (!id.matches("[a-f0-9]{64}") || !account.matches("[a-f0-9]{64}")
                            || !target.matches("[a-f0-9]{64}")) {
                        throw new IllegalArgumentException("Ledger identity");
                    }
                    int storedState = CommonUtils.ledgerStateOf(entry.getString("state"));
                    // 进程中断时仍处于提交中的记录按未确认恢复。
                    int restoredState = storedState == 1 ? 4 : storedState;
                    String attempt = entry.getString("attempt");
                    String bucket = entry.getString("bucket");
                    String day = entry.getString("day");
                    String kindName = entry.getString("kind");
                    if (kindName == null) {
                        throw new NullPointerException("Name is null");
                    }
                    int kind;
                    // Kind names map to 1, 2 and 3, the same numbers replyMode uses for comment,
                    // direct-message reply and post reply.
                    if (kindName.equals("COMMENT")) {
                        kind = 1;
                    } else if (kindName.equals("DM_REPLY")) {
                        kind = 2;
                    } else if (kindName.equals("POST_REPLY")) {
                        kind = 3;
                    } else {
                        Errors.illegalArgument("No enum constant io.github.lorvelin.extension.automation.AutomationEngine.Kind."
                                .concat(kindName));
                        kind = 0;
                    }
                    long submittedAt = entry.getLong("submittedAt");
                    long updatedAt = entry.getLong("updatedAt");
                    // thread is optional, and an empty value means the record belongs to no
                    // thread.
                    String thread = entry.optString("thread", "");
                    LedgerEntry record = new LedgerEntry(id, attempt, account, target, bucket, day, kind,
                            submittedAt, updatedAt, restoredState, thread);
                    // The checks short-circuit, so put runs only when the times are valid. For
                    // example, submittedAt 100 with updatedAt 90 is rejected, and so is a second
                    // record with an id already stored.
                    if (submittedAt < 0L || updatedAt < submittedAt || ((LinkedHashMap<String, LedgerEntry>) ledger.entries).put(id, record) != null) {
                        throw new IllegalArgumentException("Ledger record");
                    }
                    if (!thread.isEmpty() && !thread.matches("[a-f0-9]{64}")) {
                        throw new IllegalArgumentException("Thread identity");
                    }
                }
                // Both sections are optional; links are read after threads because each link's
                // parent must already be a thread key.
                JSONObject threads = root.optJSONObject("threads");
                JSONObject links = root.optJSONObject("links");
                if (threads != null) {
                    if (threads.length() > 4096) {
                        throw new IllegalArgumentException("Thread count");
                    }
                    Iterator<String> iterator = threads.keys();
                    while (iterator.hasNext()) {
                        String threadId = iterator.next();
                        int count = threads.getInt(threadId);
                        // Each stored thread count must lie between 1 and 3.
                        if (!threadId.matches("[a-f0-9]{64}") || count < 1 || count > 3) {
                            throw new IllegalArgumentException("Thread count");
                        }
                        ((LinkedHashMap<String, Integer>) ledger.threadCounts).put(threadId, count);
                    }
                } else {
                    // 旧账本没有线程计数时由记录重建。
                    for (LedgerEntry record : ((LinkedHashMap<String, LedgerEntry>) ledger.entries).values()) {
                        if (!record.thread.isEmpty()) {
                            ((LinkedHashMap<String, Integer>) ledger.threadCounts).merge(record.thread, 1, Integer::sum);
                        }
                    }
                }
                if (links != null) {
                    if (links.length() > 12288) {
                        throw new IllegalArgumentException("Lineage count");
                    }
                    Iterator<String> iterator = links.keys();
                    while (iterator.hasNext()) {
                        String childId = iterator.next();
                        String parentThread = links.getString(childId);
                        // When the file has no threads section, parents are checked against the
                        // counts rebuilt from records.
                        if (!childId.matches("[a-f0-9]{64}") || !((LinkedHashMap<String, Integer>) ledger.threadCounts).containsKey(parentThread)) {
                            throw new IllegalArgumentException("Lineage identity");
                        }
                        ((LinkedHashMap<String, String>) ledger.links).put(childId, parentThread);
                    }
                }
            }
        } catch (Exception unreadable) {
            ledger.failed = true;
        }
        Context appContext = context.getApplicationContext();
        Notifier notifier = new Notifier(appContext);
        Validator validator = new Validator();
        ExecutorHolder scheduler = new ExecutorHolder(4);
        this.settings = configStore;
        this.ledger = ledger;
        this.host = host;
        this.sender = notifier;
        this.validator = validator;
        this.scheduler = scheduler;
        this.startTime = System.currentTimeMillis();
        boolean startupUnsafe;
        // ledger.failed is read under the ledger's own monitor everywhere in this class.
        synchronized (ledger) {
            startupUnsafe = ledger.failed;
        }
        if (startupUnsafe) {
            status = "发送账本不可读或写入失败，自动化保持停用";
        }
    }

    /**
     * Any mode other than 1 or 2, including 0, yields the post-reply key; applyResult uses it to
     * label the late-confirmation telemetry.
     */
    public static String settingKey(int replyMode) {
        if (replyMode == 1) {
            return "auto_comment";
        }
        if (replyMode == 2) {
            return "auto_dm_reply";
        }
        return "auto_post_reply";
    }

    /**
     * 校验观察条件、配置和账本后加入当前进程私有队列。
     */
    public synchronized void submit(AutomationReply observed) {
        if (closed) {
            return;
        }
        int replyMode = observed.replyMode;
        if (replyMode == 0) {
            return;
        }
        try {
            // The global switch and the per-mode switch must both be true; either one missing
            // defaults to off.
            String flag = replyMode == 1 ? "automation_comment_enabled"
                    : replyMode == 2 ? "automation_dm_reply_enabled" : "automation_post_reply_enabled";
            if (!settings.prefs.getBoolean("automation_enabled", false)
                    || !settings.prefs.getBoolean(flag, false)) {
                return;
            }
        } catch (RuntimeException invalidSwitch) {
            // 开关值类型不符时读取会抛出异常。
            status = "自动化开关类型无效，请重新保存设置";
            return;
        }
        if (!isEligible(observed, System.currentTimeMillis(), true)) {
            return;
        }
        // 账本损坏时不接纳新任务。
        boolean ledgerUnsafe;
        synchronized (ledger) {
            ledgerUnsafe = ledger.failed;
        }
        if (ledgerUnsafe) {
            status = "发送账本不可用，本次进程不再接纳自动化任务";
            return;
        }
        AutomationConfig currentConfig;
        try {
            currentConfig = new AutomationConfig(settings.loadConfig());
        } catch (RuntimeException configGuardRejected) {
            status = "自动化配置无效，请重新保存设置";
            return;
        }
        if (!currentConfig.isEnabledFor(observed.replyMode)
                || !currentConfig.settingsFor(observed.replyMode).accepts(observed)) {
            return;
        }
        // The duplicate test comes before the capacity test, so a repeated event never reports the
        // queue as full.
        String dedupKey = observed.buildKey();
        if (dedupKeys.contains(dedupKey)) {
            return;
        }
        if (queue.size() >= 32) {
            status = "自动化队列已满，已跳过新任务";
            return;
        }
        dedupKeys.add(dedupKey);
        // LinkedHashSet keeps insertion order, so eviction drops the oldest key. For example, the
        // 1025th key removes the first one, and that first event can then be accepted again.
        while (dedupKeys.size() > 1024) {
            dedupKeys.remove(dedupKeys.iterator().next());
        }
        // The job keeps the config it was accepted with and the current epoch; both are compared
        // again before each step.
        ProcessingJob job = new ProcessingJob(observed, currentConfig, epoch);
        queue.add(job);
        job.tracer.operation.selectConfiguration(currentConfig.configHash, "immutable_automation_task");
        job.tracer.logEvent("event_accepted", "kind=" + CommonUtils.replyTypeOrNull(observed.replyMode)
                + ";queue=" + queue.size() + ";event_ref=" + dedupKey.substring(0, 12));
        // The job is scheduled only if it is now the sole entry, that is, the queue was empty;
        // otherwise finish schedules it once it becomes head. With delaySeconds 5 the delay is
        // 5000 ms, and a negative delay is clamped to 0.
        if (queue.size() == 1) {
            long delay = currentConfig.settingsFor(observed.replyMode).delaySeconds * 1000L;
            Runnable step = () -> generate(job);
            ((ScheduledThreadPoolExecutor) scheduler.handle).schedule(() -> {
                if (!closed && !job.finished) {
                    step.run();
                }
            }, Math.max(0L, delay), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 递增代次，取消未进入发送的任务，并封存已提交任务的未知结果。
     */
    public synchronized void stopAll(String reason) {
        // Incrementing epoch makes isStillValid fail for every job scheduled under the old value.
        epoch++;
        var pending = sender.active;
        if (pending != null) {
            pending.cancel();
        }
        for (ProcessingJob job : new ArrayList<>(queue)) {
            // For a reserved job the host may already hold the submission, so
            // applyResult(UNCONFIRMED) is queued on the scheduler to record the unknown outcome in
            // the ledger. If the scheduler refuses the task, nothing is recorded.
            if (job.reserved) {
                Runnable seal = job.tracer.wrap(() -> applyResult(job, NativeReceipt.UNCONFIRMED));
                if (!closed) {
                    try {
                        ((ScheduledThreadPoolExecutor) scheduler.handle).execute(seal);
                    } catch (RuntimeException rejected) {
                        // 调度器已关闭时放弃封存任务。
                    }
                }
            }
            // finished is set here, so when the queued seal runs, applyResult only updates the
            // ledger and does not call finish again.
            job.finished = true;
            boolean fromTimedTransition = job.reserved;
            setState(job, fromTimedTransition ? SendState.UNCONFIRMED
                    : SendState.CANCELLED, fromTimedTransition
                    ? "已停止；宿主调用结果仍待确认，禁止自动重发"
                    : "已停止；未调用宿主");
            history.addFirst(new HistoryEntry(job));
            // Outcome 6 or 4 matches the codes finish uses for UNCONFIRMED and CANCELLED.
            job.tracer.operation.finish(CommonUtils.resultName(job.reserved ? 6 : 4),
                    reason, "submission_reserved=" + job.reserved);
        }
        // dedupKeys is kept, so events already accepted stay rejected for the rest of the process.
        queue.clear();
        while (history.size() > 50) {
            history.removeLast();
        }
        // Any reason other than the two named ones gets the ledger-failure message.
        status = reason.equals("user_stopped")
                ? "自动化已全部关闭；已提交或未知结果的记录继续保留"
                : reason.equals("account_changed")
                ? "账号已切换，原账号待执行任务已取消；功能开关保持不变"
                : "发送账本失败，当前队列已取消并停用自动提交";
    }

    /**
     * 关闭引擎：递增代次、取消进行中的调用、清空队列并停止调度器。
     */
    @Override
    public synchronized void close() {
        // Repeated calls return here. Unlike stopAll, close drops queued jobs without history
        // entries or ledger sealing.
        if (closed) {
            return;
        }
        epoch++;
        var pending = sender.active;
        if (pending != null) {
            pending.cancel();
        }
        closed = true;
        queue.clear();
        pendingConfirmations.clear();
        ((ScheduledThreadPoolExecutor) scheduler.handle).shutdownNow();
    }

    /**
     * 校验事件字段、长度、新鲜度和动态前置条件。
     */
    public boolean isEligible(AutomationReply observed, long now, boolean liveEvent) {
        int replyMode = observed.replyMode;
        BooleanSupplier liveValidator = observed.precondition;
        String operationId = observed.subject;
        String sourceKey = observed.targetId;
        String eventKey = observed.title;
        String openerKey = observed.parentId;
        // An empty or whitespace-only key field makes the event ineligible.
        if (replyMode == 0
                || openerKey.codePoints().allMatch(Character::isWhitespace)
                || sourceKey.codePoints().allMatch(Character::isWhitespace)
                || operationId.codePoints().allMatch(Character::isWhitespace)
                || eventKey.codePoints().allMatch(Character::isWhitespace)) {
            return false;
        }
        // Lengths are counted in UTF-16 chars. A post reply (mode 3) also needs isRetryable true
        // and a reason that is a decimal of 1 to 25 digits with no leading zero: "123" passes,
        // "0123" fails.
        if (observed.isEnabled || openerKey.equals(eventKey)
                || liveValidator == null
                || observed.label.length() > 16_000 || openerKey.length() > 128
                || eventKey.length() > 128 || sourceKey.length() > 256
                || operationId.length() > 256
                || (replyMode == 3
                && (!observed.isRetryable || !observed.reason.matches("[1-9][0-9]{0,24}")))) {
            return false;
        }
        if (liveEvent) { // 实时事件不得早于启动前 5 秒、晚于当前 30 秒或超过 15 分钟。
            long eventAt = observed.delayMillis;
            // For example, with now 60000 ms after startTime, an event stamped 6000 ms before
            // startTime fails the first bound.
            if (eventAt < startTime - 5_000L
                    || eventAt > now + 30_000L || now - eventAt > 15L * 60_000L) {
                return false;
            }
        }
        // The live precondition runs last; an exception from it counts as ineligible.
        try {
            return liveValidator.getAsBoolean();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * 写入终态并从队列移除；仅队首结束后调度下一个任务。
     */
    public synchronized void finish(ProcessingJob job, SendState state, String reason) {
        // A second finish for the same job does nothing, so racing completions record only one
        // terminal state.
        if (job.finished) {
            return;
        }
        job.finished = true;
        setState(job, state, reason);
        history.addFirst(new HistoryEntry(job));
        while (history.size() > 50) {
            history.removeLast();
        }
        // wasHead has to be captured before remove, or the next head could never be scheduled.
        boolean wasHead = queue.peek() == job;
        queue.remove(job);
        // FAILED, REJECTED and any other state not listed map to outcome 2.
        int outcome = state == SendState.CONFIRMED ? 1
                : state == SendState.UNCONFIRMED ? 6
                : state == SendState.CANCELLED ? 4
                : state == SendState.SKIPPED ? 3
                : 2;
        job.tracer.operation.finish(CommonUtils.resultName(outcome), state.name(),
                "submission_reserved=" + job.reserved
                        + ";send_confirmed=" + (state == SendState.CONFIRMED)
                        + ";automatic_retry=false");
        // A job that finishes while not at the head schedules nothing, because the head already
        // has its own pending step.
        if (wasHead && !queue.isEmpty()) {
            ProcessingJob next = queue.peek();
            long delay = next.config.settingsFor(next.event.replyMode).delaySeconds * 1000L;
            Runnable step = () -> generate(next);
            ((ScheduledThreadPoolExecutor) scheduler.handle).schedule(() -> {
                if (!closed && !next.finished) {
                    step.run();
                }
            }, Math.max(0L, delay), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 生成正文后进入发送预览；生成阶段的异常都按未调用宿主处理。
     */
    public void generate(ProcessingJob job) {
        // generate is not synchronized itself; each check and transition goes through a
        // synchronized helper.
        if (!isStillValid(job)) {
            finish(job, SendState.CANCELLED, "事件已失效或配置已更改");
            return;
        }
        // Only ledger status 1 lets generation run. Any other status ends the job as SKIPPED with
        // that status's name, and status 8 also stops the whole queue.
        int ledgerStatus = ledger.evaluate(job.event,
                job.config.settingsFor(job.event.replyMode), System.currentTimeMillis());
        if (ledgerStatus == 1) {
            setState(job, SendState.GENERATING, "正在生成正文");
            try {
                // attempts grows before each host call and is tested below.
                int attempt = ++job.attempts;
                var operation = job.tracer.operation;
                if (!operation.finished.get()) {
                    operation.stepIndex = Math.max(1, attempt);
                    operation.recordStep("attempt", "attempt=" + operation.stepIndex);
                }
                // The host generates with the job's own config snapshot and a timeout in
                // milliseconds.
                Draft draft = (Draft) job.tracer.callTraced(() -> host.generate(
                        job.event, job.config.key, job.config.generation,
                        job.config.requestTimeoutSeconds * 1000L));
                job.draft = draft;
                // An empty draft ends as SKIPPED rather than FAILED and is not retried.
                if (draft == null || draft.text == null
                        || draft.text.codePoints().allMatch(Character::isWhitespace)) {
                    finish(job, SendState.SKIPPED, "没有匹配或可发送的正文，未调用宿主");
                    return;
                }
                LedgerLimits settings = job.config.settingsFor(job.event.replyMode);
                String text = job.draft.text;
                if (text == null || text.trim().isEmpty()) {
                    throw new IllegalArgumentException("没有可发送正文");
                }
                // Length is counted in code points, so a character outside the Basic Multilingual
                // Plane counts as one. The exception goes to the catch below, where it may lead to
                // a retry.
                if (text.codePointCount(0, text.length()) > settings.maxLength) {
                    throw new IllegalArgumentException("正文超过配置长度，请修改模板或提示词");
                }
                // Validity is checked again because the settings can change during the host call.
                if (!isStillValid(job)) {
                    finish(job, SendState.CANCELLED, "生成后事件已失效或配置已更改");
                    return;
                }
                setState(job, SendState.PREVIEW, "等待发送预览，可在自动化设置中取消");
                long delay = job.config.settingsFor(job.event.replyMode).previewDelaySeconds * 1000L;
                // host.send receives the engine and the job; if the job is stopped or finished
                // during the preview delay, the wrapper skips the send.
                Runnable step = () -> host.send(this, job);
                ((ScheduledThreadPoolExecutor) scheduler.handle).schedule(() -> {
                    if (!closed && !job.finished) {
                        step.run();
                    }
                }, Math.max(0L, delay), TimeUnit.MILLISECONDS);
                return;
            } catch (Exception failed) { // 未超出尝试次数且任务仍有效时稍后重试生成。
                job.tracer.logError("text_generation", failed);
                // A cancellation is never retried and ends as CANCELLED rather than FAILED.
                boolean cancelled = failed instanceof CancellationException;
                // With maxAttempts 2, failures on attempts 1 and 2 retry and the third failure
                // ends as FAILED, so the host is asked up to maxAttempts + 1 times.
                if (!cancelled && isStillValid(job)
                        && job.attempts <= job.config.settingsFor(job.event.replyMode).maxAttempts) {
                    setState(job, SendState.QUEUED, "生成失败，尚未调用宿主；稍后重试生成");
                    Runnable step = () -> generate(job);
                    ((ScheduledThreadPoolExecutor) scheduler.handle).schedule(() -> {
                        if (!closed && !job.finished) {
                            step.run();
                        }
                    }, Math.max(0L, 2000L), TimeUnit.MILLISECONDS);
                    return;
                }
                finish(job, cancelled ? SendState.CANCELLED : SendState.FAILED, "正文生成失败；未调用宿主");
                return;
            }
        }
        finish(job, SendState.SKIPPED, CommonUtils.submitStatusName(ledgerStatus));
        if (ledgerStatus == 8) {
            onLedgerFailure();
        }
    }

    /**
     * 取消当前队列，并在本进程内停用自动提交。
     */
    public synchronized void onLedgerFailure() {
        // stopAll sets a status first; the line below replaces it with a more specific message.
        stopAll("ledger_failure");
        status = "发送账本读写失败，当前队列已取消，本次进程停用自动提交；已提交结果未知，不会重发";
    }

    /**
     * 确认队列、代次、事件条件和配置哈希仍然一致。
     */
    public synchronized boolean isStillValid(ProcessingJob job) {
        // liveEvent is false here, so only the freshness window from submit is skipped; every
        // other eligibility rule and the precondition run again.
        if (closed || job.finished || job.epoch != epoch || queue.peek() != job
                || !isEligible(job.event, System.currentTimeMillis(), false)) {
            return false;
        }
        try {
            // The config is parsed again and its hash compared, so any saved settings change
            // cancels the job.
            AutomationConfig current = new AutomationConfig(settings.loadConfig());
            return current.isEnabledFor(job.event.replyMode)
                    && current.configHash.equals(job.config.configHash)
                    && current.settingsFor(job.event.replyMode).accepts(job.event);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * 把宿主回执写入账本；post-reply 缺少回执校验标识时按未确认处理。
     */
    public void applyResult(ProcessingJob job, NativeReceipt receipt) {
        String expectedPostId = pendingConfirmations.get(job.event.buildKey());
        // A confirmed post reply with no stored verification id is downgraded to UNCONFIRMED.
        NativeReceipt effectiveReceipt = receipt == NativeReceipt.CONFIRMED
                && job.event.replyMode == 3
                && expectedPostId == null
                ? NativeReceipt.UNCONFIRMED : receipt;
        // 按回执枚举的声明顺序映射账本状态。
        int ledgerState = switch (effectiveReceipt.ordinal()) {
            case 0 -> 2;
            case 1 -> 3;
            case 2 -> 4;
            default -> throw new IncompatibleClassChangeError();
        };
        // When update returns false, the job is closed as UNCONFIRMED and everything stops only if
        // the ledger is marked failed and the job is still open; otherwise the method returns and
        // the job's state is unchanged.
        if (!ledger.update(job.event.buildKey(), job.configHash,
                ledgerState, System.currentTimeMillis(), expectedPostId)) {
            boolean unsafe;
            synchronized (ledger) {
                unsafe = ledger.failed;
            }
            if (unsafe && !job.finished) {
                finish(job, SendState.UNCONFIRMED,
                        "发送账本更新失败，自动化停止提交，禁止自动重发");
                onLedgerFailure();
            }
            return;
        }
        // An unconfirmed result keeps the entry, so a later receipt for the same event can still
        // find its expected id.
        if (effectiveReceipt != NativeReceipt.UNCONFIRMED) {
            pendingConfirmations.remove(job.event.buildKey());
        }
        // contextCommitted makes the draft's commit run at most once per job; a failure in it is
        // only logged.
        boolean commitDraft = effectiveReceipt == NativeReceipt.CONFIRMED
                && !job.contextCommitted;
        if (commitDraft) {
            job.contextCommitted = true;
            try {
                job.draft.commit.run();
            } catch (RuntimeException contextFailed) {
                job.tracer.logError("context_commit", contextFailed);
            }
        }
        // The job is already finished when stopAll sealed it or finish ran earlier. A late
        // CONFIRMED receipt then replaces its history entry, matched by operation id.
        if (!job.finished) {
            finish(job, effectiveReceipt == NativeReceipt.CONFIRMED ? SendState.CONFIRMED
                            : effectiveReceipt == NativeReceipt.REJECTED ? SendState.REJECTED
                            : SendState.UNCONFIRMED,
                    effectiveReceipt == NativeReceipt.CONFIRMED ? "X 已确认发送"
                            : effectiveReceipt == NativeReceipt.REJECTED
                            ? "发送被明确阻止或 X 拒绝；此事件不自动重复提交"
                            : "结果未确认；此事件不会自动重发");
        } else if (commitDraft) {
            // 任务结束后才收到的成功回执仍更新记录和状态。
            TelemetryUtils.logObservedEvent(settingKey(job.event.replyMode),
                    "late_native_confirmation", "CONFIRMED",
                    CommonUtils.appendBoth(new StringBuilder("operation_ref="),
                            job.tracer.operation.rootOperationId,
                            ";ledger_updated=true;automatic_retry=false"));
            // History is changed under the engine lock, the same lock finish and stopAll use.
            synchronized (this) {
                job.state = SendState.CONFIRMED;
                job.stateMessage = "X 的迟到成功回执已验证，发送账本已更新";
                history.removeIf(entry -> entry.operationId.equals(job.tracer.operation.rootOperationId));
                history.addFirst(new HistoryEntry(job));
                status = "收到迟到的明确成功回执，发送账本已更新";
            }
        }
    }

    /**
     * 同步更新状态并把状态名写入对应功能日志。
     */
    public synchronized void setState(ProcessingJob job, SendState state, String reason) {
        // status is overwritten on every transition. The log records the lower-case state name and
        // attempt count and always marks the body as not logged.
        job.state = state;
        job.stateMessage = reason;
        status = reason;
        job.tracer.logEvent(state.name().toLowerCase(Locale.ROOT),
                "kind=" + CommonUtils.replyTypeOrNull(job.event.replyMode)
                        + ";attempt=" + job.attempts + ";body_logged=false");
    }
}
