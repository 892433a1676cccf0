package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The automation panel's launched effect (kind 3): while it runs, once a second it shows what the
 * running automation engine (EngineHolder.current) has: the queued tasks then the recent results
 * (taskItems, HistoryEntry), the send records newest first (recordItems, LedgerEntry), the engine
 * status (summaryState) and whether it runs (hintState). It ends when its job is cancelled.
 */
public final class EffectLambda extends BaseContinuation implements BiActionHandler {
    /** Time between two readings of the engine, in milliseconds. */
    public static final long POLL_MS = 1000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final MutableState taskItems;
    public final MutableState recordItems;
    public final MutableState summaryState;
    public final MutableState hintState;
    public final int kind;

    public EffectLambda(MutableState taskItems, MutableState recordItems, MutableState summaryState, MutableState hintState, Continuation completion, int kind) {
        super(completion);
        this.taskItems = taskItems;
        this.recordItems = recordItems;
        this.summaryState = summaryState;
        this.hintState = hintState;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new EffectLambda(taskItems, recordItems, summaryState, hintState, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((EffectLambda) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        CoroutineContext context = getContext();
        Job job = context == null ? null : (Job) context.get(ContextKeys.JOB);
        if (job != null && !job.isActive()) {
            return Unit.INSTANCE;
        }
        MAIN.post(this::refresh);
        // Suspends until the next reading; the frame resumes itself on the main thread.
        MAIN.postDelayed(() -> resumeWith(Unit.INSTANCE), POLL_MS);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Reads the engine once and shows what it has. */
    public void refresh() {
        AutomationEngine engine = EngineHolder.current;
        if (engine == null) {
            taskItems.setValue(new ArrayList());
            recordItems.setValue(new ArrayList());
            hintState.setValue(CoroutineSupport.INITIAL_STATE);
            return;
        }
        List tasks = new ArrayList();
        List records;
        String status;
        boolean closed;
        synchronized (engine) {
            for (ProcessingJob job : engine.queue) {
                tasks.add(new HistoryEntry(job));
            }
            tasks.addAll(engine.history);
            status = engine.status;
            closed = engine.closed;
        }
        synchronized (engine.ledger) {
            records = new ArrayList(((java.util.Map) engine.ledger.entries).values());
        }
        records.sort((a, b) -> Long.compare(((LedgerEntry) b).timestamp, ((LedgerEntry) a).timestamp));
        taskItems.setValue(tasks);
        recordItems.setValue(records);
        summaryState.setValue(status);
        hintState.setValue(closed ? "自动化已停止" : "自动化运行中");
    }
}
