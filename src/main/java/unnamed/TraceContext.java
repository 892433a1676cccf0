package unnamed;

/**
 * The trace fields carried by one log event: trace and span ids, the configuration revision and
 * how it was chosen, the trigger, reason code, attempt number, elapsed time, whether the span is a
 * root operation, and the last stage reached.
 */
public final class TraceContext {
    /** No trace: empty ids, revision "unknown", attempt 1. */
    public static final TraceContext NONE = new TraceContext("", "", "", "", "unknown", "", "", "", 1, 0L, true, "");

    public final String trace;
    public final String spanId;
    public final String parentSpanId;
    public final String linkedTraceId;
    public final String configRevision;
    public final String configSelectionPolicy;
    public final String trigger;
    public final String reasonCode;
    public final int attempt;
    public final long durationMs;
    public final boolean rootOperation;
    public final String lastStage;
    /** Where the configuration came from (configSelectionPolicy), for log search. */
    public final String source;
    /** The reason code, for log search. */
    public final String detail;

    public TraceContext(String trace, String spanId, String parentSpanId, String linkedTraceId,
                        String configRevision, String configSelectionPolicy, String trigger,
                        String reasonCode, int attempt, long durationMs, boolean rootOperation,
                        String lastStage) {
        this.trace = trace;
        this.spanId = spanId;
        this.parentSpanId = parentSpanId;
        this.linkedTraceId = linkedTraceId;
        this.configRevision = configRevision;
        this.configSelectionPolicy = configSelectionPolicy;
        this.trigger = trigger;
        this.reasonCode = reasonCode;
        this.attempt = attempt;
        this.durationMs = durationMs;
        this.rootOperation = rootOperation;
        this.lastStage = lastStage;
        this.source = configSelectionPolicy;
        this.detail = reasonCode;
    }
}
