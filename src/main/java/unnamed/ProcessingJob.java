package unnamed;

/**
 * One automation task in the engine's queue: the observed event, the configuration it was
 * accepted under, its span, and its progress (attempts, draft, state). The engine changes the
 * progress fields under its own lock.
 */
public final class ProcessingJob {
    /** The host object a reply is published against. */
    public static final class Target {
        public final Object handle;

        public Target(Object handle) {
            this.handle = handle;
        }
    }

    public final AutomationReply event;
    /** The same event as event. */
    public final AutomationReply reply;
    public final AutomationConfig config;
    public final String configHash;
    /** The ledger run id of this task's submission: the configuration hash it was accepted under. */
    public final String accountKey;
    /** The engine epoch at acceptance; a stop or close makes the job stale. */
    public final long epoch;
    public final AnalyticsTracer tracer;
    /** The same span as tracer. */
    public final AnalyticsTracer context;
    /** The same span as tracer. */
    public final AnalyticsTracer dispatcher;
    public final Target target;

    public volatile boolean finished;
    /** Set once the ledger holds a reservation, so the host may have been called. */
    public volatile boolean reserved;
    public volatile boolean contextCommitted;
    public int attempts;
    public Draft draft;
    public volatile SendState state = SendState.QUEUED;
    public volatile String stateMessage = "";

    public ProcessingJob(AutomationReply event, AutomationConfig config, long epoch) {
        this.event = event;
        this.reply = event;
        this.config = config;
        this.configHash = config.configHash;
        this.accountKey = config.configHash;
        this.epoch = epoch;
        AnalyticsTracer span = new AnalyticsTracer(AutomationEngine.settingKey(event.replyMode), "observed_event", null);
        this.tracer = span;
        this.context = span;
        this.dispatcher = span;
        this.target = new Target(event.payload);
    }
}
