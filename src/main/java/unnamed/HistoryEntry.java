package unnamed;

/** A finished or stopped automation task as the settings screen lists it. */
public final class HistoryEntry {
    /** The root operation id of the task's span; a late confirmation replaces the entry by it. */
    public final String operationId;
    /** The same as operationId, used to cancel the task. */
    public final String id;
    /** Reply mode: 1 comment, 2 direct message reply, 3 post reply. */
    public final int kind;
    /** The same as kind (ordinal + 1 of the kind labels). */
    public final int type;
    public final SendState status;
    /** What the task replied to. */
    public final String label;
    /** The generated body, or "" when none was generated. */
    public final String text;
    /** The state message. */
    public final String extra;

    public HistoryEntry(ProcessingJob job) {
        this.operationId = job.tracer.operation.rootOperationId;
        this.id = this.operationId;
        this.kind = job.event.replyMode;
        this.type = job.event.replyMode;
        this.status = job.state;
        String subject = job.event.label.isEmpty() ? job.event.title : job.event.label;
        this.label = subject.length() > 80 ? subject.substring(0, 80) + "…" : subject;
        Draft draft = job.draft;
        this.text = draft != null && draft.text != null ? draft.text : "";
        this.extra = job.stateMessage == null ? "" : job.stateMessage;
    }
}
