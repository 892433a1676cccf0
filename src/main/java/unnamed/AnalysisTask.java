package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Kind 0 exports a report and kind 1 runs AI analysis. Both tag their results and failures with
 * the run id held in timestamp.
 */
public final class AnalysisTask implements Runnable {
    public final int kind;
    public final LogViewModel owner;
    public final Object input;
    public final int limit;
    public final Object payload;
    public final long timestamp;

    /**
     * Field mapping: input is the snapshot, limit is filteredCount, timestamp is runId and payload
     * is the log.
     */
    public AnalysisTask(LogViewModel owner, ReportRenderer snapshot, int filteredCount, long runId, OperationTrace log) {
        this.kind = 0;
        this.owner = owner;
        this.input = snapshot;
        this.limit = filteredCount;
        this.timestamp = runId;
        this.payload = log;
    }

    /**
     * Field mapping: input is the profile, limit is maxOutputTokens, payload is the prompt and
     * timestamp is runId.
     */
    public AnalysisTask(LogViewModel owner, ProfileSnapshot profile, int maxOutputTokens, String prompt, long runId) {
        this.kind = 1;
        this.owner = owner;
        this.input = profile;
        this.limit = maxOutputTokens;
        this.payload = prompt;
        this.timestamp = runId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LogViewModel viewModel = this.owner;
                ReportRenderer snapshot = (ReportRenderer) this.input;
                int filteredCount = this.limit;
                long runId = this.timestamp;
                OperationTrace operationLog = (OperationTrace) this.payload;

                ShareHandoff document = null;
                try {
                    document = ReportExporter.export(viewModel.context, snapshot, filteredCount, new PendingCheck(viewModel, runId));
                    viewModel.mainHandler.post(new TaskRunnable2(5, runId, viewModel, document, operationLog));
                } catch (Exception error) {
                    ShareHandoff safeDocument;
                    // document is non-null here only if export returned and posting failed, and
                    // only then is it recycled.
                    safeDocument = document;
                    ExecutorService executorService = ReportExporter.executor;
                    if (safeDocument != null) {
                        safeDocument.cancel();
                    }
                    String message;
                    // The size-limit error gets its own message; every other error gets a generic
                    // one.
                    if (error instanceof ReportTooLargeException) {
                        message = "\u957f\u56fe\u8d85\u8fc7\u5c3a\u5bf8\u9650\u5236\uff0c\u8bf7\u9009\u62e9 PDF";
                    } else {
                        message = "\u62a5\u544a\u5bfc\u51fa\u5931\u8d25\uff0c\u8bf7\u7f29\u5c0f\u8303\u56f4\u540e\u91cd\u8bd5";
                    }
                    viewModel.onOperationFailed(runId, message, error);
                }
                break;
            }
            default: {
                LogViewModel logViewModel = this.owner;
                ProfileSnapshot purpose = (ProfileSnapshot) this.input;
                // As the constructor set them, limit holds maxOutputTokens, payload holds the
                // prompt and timestamp holds the run id.
                int contextText = this.limit;
                String maxInputChars = (String) this.payload;
                long timeoutMs = this.timestamp;
                try {
                    AnalysisRun maxOutputTokens = HookSupport.prepareAnalysis(logViewModel.settings, purpose, contextText, maxInputChars);
                    logViewModel.activeRequest = maxOutputTokens;
                    // A run that is no longer current has its request cancelled, and nothing is
                    // posted.
                    if (!logViewModel.isCurrent(timeoutMs)) {
                        maxOutputTokens.cancel();
                        break;
                    } else {
                        // fetchResponse is called on this worker thread.
                        AiAnalysis result = HookSupport.parseAnalysisJson(maxOutputTokens.fetchResponse());
                        logViewModel.mainHandler.post(new TaskRunnable2(4, timeoutMs, logViewModel, result, maxOutputTokens));
                        break;
                    }
                } catch (Exception error) {
                    String userMessage;
                    if (error instanceof AnalysisException) {
                        userMessage = ((AnalysisException) error).getMessage();
                    } else {
                        userMessage = "AI \u5206\u6790\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6a21\u578b\u914d\u7f6e\u6216\u91cd\u8bd5";
                    }
                    // getClass() throws NullPointerException here if the message is null.
                    userMessage.getClass();
                    logViewModel.onOperationFailed(timeoutMs, userMessage, error);
                }
                break;
            }
        }
    }
}
