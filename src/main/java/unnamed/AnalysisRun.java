/*
 * Runs one AI analysis request at most once and turns its outcome into stage reports, log events
 * and a recorder finish entry. analyze sends the request through the RequestController, then
 * parses and validates the reply. It maps failures to an AnalysisFailedException with a numeric
 * kind. The lock guards started, finished, cancelled and workerThread, so cancel on another thread
 * can interrupt the worker and abort the client until analyze marks the run finished.
 * fetchResponse runs a tracer-wrapped AnalysisRunnable and reports any error it captured before
 * rethrowing it.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

public final class AnalysisRun {
	    /**
	     * Guards the three flags and workerThread; cancel and the state changes in analyze all
	     * synchronize on it.
	     */
	    public final Object lock = new Object();
	    public final AgentConfigWriter request;
	    public final String endpoint;
	    public final String apiKey;
	    public final Consumer listener;
	    public final AnalyticsTracer logger;
	    public final RequestController client;
	    public boolean started, finished, cancelled;
	    /**
	     * Set only while analyze is running, so cancel interrupts the thread that is blocked in
	     * the request and no other.
	     */
	    public Thread workerThread;
	    public AnalysisRun(AgentConfigWriter request, String endpoint, String apiKey, Consumer listener,
	                   AnalyticsTracer logger) {
	        this.request = request;
	        this.endpoint = endpoint;
	        this.apiKey = apiKey;
	        this.listener = listener;
	        this.logger = logger;
	        this.client = new RequestController(null, listener);
	    }

	    public void cancel() {
	        synchronized (lock) {
	            // Once analyze has set finished, cancel does nothing, so a completed run never
	            // gets a CANCELLED entry after its own result.
	            if (finished) return;
	            cancelled = true;
	            if (workerThread != null) workerThread.interrupt();
	            client.cancel();
	            logger.recorder.finish("CANCELLED", "owner_cancelled",
	                    "analysis_returned=false; started=" + started);
	        }
	    }

	    public void checkNotCancelled() {
	        if (cancelled || Thread.currentThread().isInterrupted()) {
	            throw new CancellationException("分析已取消");
	        }
	    }

	    public String fetchResponse() {
	        String[] result = new String[1];
	        Exception[] error = new Exception[1];
	        // the task stores its result or its failure in the arrays
	        logger.wrap(new AnalysisRunnable(this, result, error, 1)).run();
	        if (error[0] != null) {
	            if (!(error[0] instanceof CancellationException)) {
	                logger.logError("analysis", error[0]);
	                AnalysisFailedException cause = error[0] instanceof AnalysisFailedException
	                        ? (AnalysisFailedException) error[0] : null;
	                // Kind 2, which analyze uses for socket timeouts, selects result code 5; every
	                // other failure, including a non-AnalysisFailedException, selects 2.
	                String outcome = CommonUtils.resultName(cause != null && cause.kind == 2 ? 5 : 2);
	                String reason = cause == null ? "analysis_failed"
	                        : CommonUtils.errorCodeName(cause.kind).toLowerCase(Locale.ROOT);
	                // The HTTP status is 0 when the error is not an AnalysisFailedException or
	                // when its kind carries no status.
	                logger.recorder.finish(outcome, reason, "http_status="
	                        + (cause == null ? 0 : cause.httpStatus)
	                        + "; analysis_returned=false");
	            } else logger.recorder.finish("CANCELLED", "owner_cancelled", "analysis_returned=false");
	            // Rethrows the captured exception unchanged, checked or not, after the recorder
	            // entry has been written.
	            throw sneakyThrow(error[0]);
	        }
	        return result[0];
	    }

	    public String analyze() {
	        synchronized (lock) {
	            checkNotCancelled();
	            // A run is single-use: a second call throws even after the first one has finished.
	            if (started) throw new IllegalStateException("本次分析已发起，请重新创建请求");
	            started = true;
	            workerThread = Thread.currentThread();
	        }
	        long startedAtNanos = System.nanoTime();
	        try {
	            HookSupport.reportStage(listener, "start", 0, 0, 0, startedAtNanos);
	            logger.logEvent("request_started", "business_result=pending");
	            String raw = client.execute(request, apiKey);
	            HookSupport.reportStage(listener, "received", 0, 0,
	                    raw.length(), startedAtNanos);
	            logger.logEvent("response_received", "chars=" + raw.length()
	                    + "; business_result=validating");
	            // The lock and the second cancellation check come after the network call, so a
	            // cancel that arrives during execute wins before any result is applied.
	            synchronized (lock) {
	                checkNotCancelled();
	                // A reply of only whitespace fails with kind 3 before parsing is attempted.
	                if (raw.trim().isEmpty()) throw new AnalysisFailedException(3, 0);
	                AiAnalysis result = HookSupport.parseAnalysisJson(raw);
	                if (result.fields.isEmpty()) throw new AnalysisFormatException(8);
	                // Marked finished before the side effects below, so a cancel from now on no
	                // longer records CANCELLED or interrupts this thread.
	                finished = true;
	                workerThread = null;
	                // A failure to store the interaction is swallowed so that it cannot turn a
	                // validated analysis into a failure.
	                try { LocalAnalysisStore.recordInteraction("analytics_ai_analysis",
	                        "AI 分析完成"); } catch (RuntimeException ignored) { }
	                HookSupport.reportStage(listener, "complete", 0, 0,
	                        result.portrait.length(), startedAtNanos);
	                logger.recorder.finish("SUCCESS", "analysis_schema_validated",
	                        "fields=11; portrait_present=true; chars=" + result.portrait.length()
	                                + "; displayed_to_user=unconfirmed");
	                return result.document;
	            }
	        } catch (Exception x) {
	            // If the run was cancelled, this check throws CancellationException, which
	            // replaces the original error and skips the failure mapping below.
	            synchronized (lock) {
	                checkNotCancelled();
	                finished = true;
	                workerThread = null;
	            }
	            AnalysisFailedException failure;
	            int reportedIndex = -1;
	            // An AnalysisFailedException passes through; a format error becomes kind 4 when
	            // retryable, otherwise 5, and reports its lastIndex.
	            if (x instanceof AnalysisFailedException) failure = (AnalysisFailedException) x;
	            else if (x instanceof AnalysisFormatException) {
	                AnalysisFormatException incomplete = (AnalysisFormatException) x;
	                HookSupport.reportValidationError(listener, incomplete);
	                failure = new AnalysisFailedException(incomplete.retryable ? 4 : 5, 0);
	                reportedIndex = incomplete.lastIndex;
	            } else if (x instanceof HttpTranslationException) {
	                HttpTranslationException http = (HttpTranslationException) x;
	                // The translated error kind picks the failure: 1 gives kind 3, 2 gives kind 4,
	                // 4 gives kind 8, 0 gives kind 1 with the HTTP status, and any other value
	                // gives kind 5; only 2 and the other values also report a validation error.
	                switch (CommonUtils.kindIndex(http.errorKind)) {
	                    case 1: failure = new AnalysisFailedException(3, 0); break;
	                    case 2:
	                        HookSupport.reportValidationError(listener,
	                            new AnalysisFormatException(9, -1, http.code, 0));
	                        failure = new AnalysisFailedException(4, 0); break;
	                    case 4:
	                        failure = new AnalysisFailedException(8, 0); break;
	                    case 0: failure = new AnalysisFailedException(1, http.httpStatus); break;
	                    default:
	                        HookSupport.reportValidationError(listener,
	                            new AnalysisFormatException(10));
	                        failure = new AnalysisFailedException(5, 0); break;
	                }
	                reportedIndex = http.code;
	            } else if (x instanceof SocketTimeoutException)
	                failure = new AnalysisFailedException(2, 0);
	            else failure = new AnalysisFailedException(6, 0);
	            // reportedIndex stays -1 unless a format or HTTP error supplied an index.
	            HookSupport.reportStage(listener, "failed", failure.kind,
	                    failure.httpStatus, reportedIndex, startedAtNanos);
	            throw failure;
	        } finally {
	            // Repeats the reset on every exit, including a CancellationException from the
	            // check in the catch block.
	            synchronized (lock) {
	                finished = true;
	                workerThread = null;
	            }
	        }
	    }

	    // rethrows a checked exception without declaring it
	    @SuppressWarnings("unchecked")
	    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	        // T is inferred as RuntimeException at the call site, and the erased cast performs no
	        // check, so the original throwable propagates as it is.
	        throw (T) thrown;
	    }
}
