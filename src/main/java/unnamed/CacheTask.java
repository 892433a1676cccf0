/*
 * Filters, projects, records and forwards one log event into its journal, all under the journal's
 * stateLock. A redacted event passes only in debug mode when its dropped value equals the current
 * modeEpoch; otherwise only modeSuppressed is counted. A detail-mode event loses its stack frames
 * unless that same debug-and-epoch test holds. The result is enqueued, then written to logFile or
 * counted when there is none, and sent on to the dispatcher sink depending on its level.
 */
package unnamed;

public final class CacheTask implements Task {

    public final LogJournal journal;
    public final LogEvent entry;

    public CacheTask(LogJournal logJournal, LogEvent entry) {
        this.journal = logJournal;
        this.entry = entry;
    }

    @Override
    public final void run() {
        // Holding stateLock for the whole run stops other holders of the lock from interleaving
        // with this entry's checks, counters and writes.
        synchronized (this.journal.stateLock) {
            if (!this.entry.redacted || (this.journal.debugEnabled && this.entry.dropped == this.journal.modeEpoch.get())) {
                LogEvent logEvent = this.entry;
                LogEvent projected;
                if (!logEvent.detailMode || (this.journal.debugEnabled && logEvent.dropped == this.journal.modeEpoch.get())) {
                    projected = logEvent;
                } else {
                    projected = logEvent.withoutStackFrames();
                }
                // This is a reference comparison, so modeProjected grows only when
                // withoutStackFrames produced a different object.
                if (projected != this.entry) {
                    this.journal.modeProjected.incrementAndGet();
                }
                LogJournal.enqueueBytes(this.journal, projected);
                if (this.journal.logFile == null) {
                    LogJournal logJournal = this.journal;
                    LogJournal.enqueueCounted(logJournal, projected);
                } else {
                    this.journal.writeEntry(projected);
                }
                int level = projected.level;
                boolean debug = this.journal.debugEnabled;
                // outside debug mode only levels 3 and 4 reach the sink
                if (!debug ? level == 3 || level == 4 : true) {
                    LogSink sink = this.journal.dispatcher;
                    if (sink != null) {
                        try {
                            // The sink level is the zero-based level plus 3, so zero-based 0 is
                            // sent as 3. A throwing sink is counted in sinkFailures and swallowed,
                            // so the task still ends normally.
                            sink.accept(LevelMapping.toZeroBased(projected.level) + 3, projected.toCompactJson());
                        } catch (Throwable unused) {
                            this.journal.sinkFailures.incrementAndGet();
                        }
                    }
                } else {
                    this.journal.frameworkSuppressed.incrementAndGet();
                }
            } else {
                this.journal.modeSuppressed.incrementAndGet();
            }
        }
    }
}
