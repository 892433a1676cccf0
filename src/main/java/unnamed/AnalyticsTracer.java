package unnamed;

/**
 * A span: one OperationTrace plus the runnables that should run with this span current on their
 * thread (TelemetryUtils.currentSpan), so that transport code can attach events to it.
 */
public final class AnalyticsTracer {
    /** The span's trace; logger, recorder and span are the same object under other names. */
    public final OperationTrace trace;
    public final OperationTrace logger;
    public final OperationTrace recorder;
    public final OperationTrace span;
    public final OperationTrace operation;
    public final OperationTrace log;

    /** Starts the trace of operation; configuration may be null (the process or parent snapshot). */
    public AnalyticsTracer(String operation, String trigger, String configuration) {
        OperationTrace operationTrace = new OperationTrace(operation, trigger, configuration, false);
        this.trace = operationTrace;
        this.logger = operationTrace;
        this.recorder = operationTrace;
        this.span = operationTrace;
        this.operation = operationTrace;
        this.log = operationTrace;
    }

    /** Records a step of the span. */
    public void logEvent(String step, String detail) {
        trace.recordStep(step, detail);
    }

    public void recordEvent(String step, String detail) {
        logEvent(step, detail);
    }

    public void mark(String step, String detail) {
        logEvent(step, detail);
    }

    /** Records an exception at event; the span stays open. */
    public void logError(String event, Throwable error) {
        trace.recordException(event, error);
    }

    public void recordError(String event, Throwable error) {
        logError(event, error);
    }

    public void logFailure(String event, Throwable error) {
        logError(event, error);
    }

    public void fail(String event, Throwable error) {
        logError(event, error);
    }

    /** Runs callable with this span current on the calling thread and returns its result. */
    public Object callTraced(java.util.concurrent.Callable callable) throws Exception {
        Object previous = TelemetryUtils.currentSpan.get();
        TelemetryUtils.currentSpan.set(this);
        try {
            return trace.runWithin(callable);
        } finally {
            if (previous == null) {
                TelemetryUtils.currentSpan.remove();
            } else {
                TelemetryUtils.currentSpan.set(previous);
            }
        }
    }

    /** A runnable that runs action with this span current on its thread. */
    public DispatchRunnable2 wrapRunnable(Runnable action) {
        return new DispatchRunnable2(8, this, action);
    }

    public DispatchRunnable2 wrap(Runnable action) {
        return wrapRunnable(action);
    }
}
