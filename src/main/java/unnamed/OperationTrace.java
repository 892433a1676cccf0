/*
 * Traces one logged operation through Analytics and links it into a tree of operations per thread.
 * A new trace becomes a child of the thread's current trace when one is set, inheriting its root
 * id and snapshot; otherwise it starts a new root. Only runWithin makes a trace current; the
 * constructor just reads it. finish logs the result once, and after that recordStep,
 * selectConfiguration and recordException do nothing.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OperationTrace implements AutoCloseable {
    public final AtomicBoolean finished;
    public final String operationId;
    public final String operationName;
    public final String parentOperationId;
    public final boolean root;
    public final String rootOperationId;
    public volatile int stepIndex;
    public volatile String snapshot;
    public volatile String snapshotSource;
    public final long startNanos;
    public volatile String stage;
    public final String trigger;

    public OperationTrace(String operationName, String trigger, String configuration, boolean silent) {
        boolean isRoot;
        String snapshotValue;
        String source;
        this.operationId = UUID.randomUUID().toString();
        this.startNanos = System.nanoTime();
        this.stage = "trigger";
        this.stepIndex = 1;
        this.finished = new AtomicBoolean();
        OperationTrace current = (OperationTrace) Analytics.current.get();
        this.operationName = operationName;
        this.trigger = trigger;
        if (current == null) {
            isRoot = true;
        } else {
            isRoot = false;
        }
        this.root = isRoot;
        // A root gets a fresh root id and an empty parent id. A child copies its parent's root id
        // and takes the parent's operationId as its parent id.
        this.rootOperationId = isRoot ? UUID.randomUUID().toString() : current.rootOperationId;
        this.parentOperationId = isRoot ? "" : current.operationId;
        // Snapshot precedence: an explicit configuration wins, then the process default for a
        // root, then the parent's current snapshot. snapshotSource names which one was used.
        if (configuration != null) {
            snapshotValue = Analytics.snapshotOf(configuration);
        } else if (isRoot) {
            snapshotValue = Analytics.config.defaultSnapshot;
        } else {
            snapshotValue = current.snapshot;
        }
        this.snapshot = snapshotValue;
        if (configuration != null) {
            source = "explicit_snapshot";
        } else if (isRoot) {
            source = "process_snapshot";
        } else {
            source = "parent_snapshot";
        }
        this.snapshotSource = source;
        if (!silent) {
            Analytics.log(2, isRoot ? "operation" : "operation_step", operationName, "operation_started", "OBSERVED", Format.concat("trigger=", trigger), buildRecord("triggered"));
        }
    }

    public final TraceContext buildRecord(String event) {
        // Elapsed time is in whole milliseconds since construction; for example, 2,750,000 ns
        // gives 2.
        return new TraceContext(this.rootOperationId, this.operationId, this.parentOperationId, "", this.snapshot, this.snapshotSource, this.trigger, event, this.stepIndex, (System.nanoTime() - this.startNanos) / 1000000, this.root, this.stage);
    }

    @Override
    public final void close() {
        // If finish already ran, this does nothing. Otherwise it logs an UNCONFIRMED result.
        finish("UNCONFIRMED", "operation_closed_without_confirmed_result", "");
    }

    public final void finish(String status, String event, String detail) {
        // compareAndSet lets only the first finish or close log, even across threads.
        if (this.finished.compareAndSet(false, true)) {
            // FAILED, TIMED_OUT and UNCONFIRMED, in any letter case, log at level 3 and every
            // other status at 2; for example, "failed" gives 3 and "OK" gives 2.
            Analytics.log(("FAILED".equalsIgnoreCase(status) || "TIMED_OUT".equalsIgnoreCase(status) || "UNCONFIRMED".equalsIgnoreCase(status)) ? 3 : 2, "operation", this.operationName, event, status, detail, buildRecord(event));
        }
    }

    public final void recordException(String event, Throwable throwable) {
        if (!this.finished.get()) {
            Analytics.log(4, "exception_boundary", this.operationName, event, "UNCONFIRMED", LogRedactor.describeThrowable(throwable, Analytics.config.errorDetail), buildRecord(event));
        }
    }

    public final void recordStep(String step, String detail) {
        if (this.finished.get()) {
            return;
        }
        this.stage = step;
        Analytics.log(2, "operation_step", this.operationName, step, "OBSERVED", detail, buildRecord(step));
    }

    public final void selectConfiguration(String configuration, String source) {
        if (this.finished.get()) {
            return;
        }
        this.snapshot = Analytics.snapshotOf(configuration);
        // The source label is passed through LogEvent.clip with a limit of 96 before it is stored.
        this.snapshotSource = LogEvent.clip(source, 96);
        Analytics.log(2, "configuration", this.operationName, "configuration_selected", "OBSERVED", "configuration_values_recorded=false", buildRecord("configuration_snapshot"));
    }

    public final Object runWithin(Callable callable) throws Exception {
        ThreadLocal threadLocal = Analytics.current;
        OperationTrace operationTrace = (OperationTrace) threadLocal.get();
        threadLocal.set(this);
        try {
            return callable.call();
        } finally {
            // The previous current trace is restored, or the slot removed if there was none, even
            // when the callable throws, so nested calls unwind in order.
            if (operationTrace == null) {
                threadLocal.remove();
            } else {
                threadLocal.set(operationTrace);
            }
        }
    }
}
