package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands a validated third-party download plan from the parse dialog to the download queue. */
public final class RangeFactory {
    private RangeFactory() {
    }

    /**
     * Runs at most once per dialog (started guards it): the parse attempt's trace is closed as
     * handed off, the dialog is dismissed, and the plan goes to the consumer that queues it.
     */
    public static void startDownload(AtomicBoolean started, HostnamePatternHolder holder, Cancellable dialog, TaskResultConsumer consumer, DownloadPlan plan) {
        if (!started.compareAndSet(false, true)) return;
        Object trace = holder.value;
        if (trace instanceof OperationTrace) {
            ((OperationTrace) trace).finish("SUCCESS", "plan_handed_to_queue", "assets=" + plan.downloads.size() + "; official_attempted=false");
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // The dialog may already be gone; the download still starts.
        }
        consumer.accept(plan);
    }
}
