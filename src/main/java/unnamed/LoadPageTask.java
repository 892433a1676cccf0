package unnamed;

/**
 * Reads the statistics page of the analytics screen off the main thread: the snapshot of the
 * chosen range and the user's portrait context, handed back to the main thread by TaskRunnable.
 */
public final class LoadPageTask implements Runnable {
    public final LogViewModel model;
    public final int days;
    public final long token;
    public final OperationTrace trace;

    public LoadPageTask(LogViewModel model, int days, long token, OperationTrace trace) {
        this.model = model;
        this.days = days;
        this.token = token;
        this.trace = trace;
    }

    @Override
    public void run() {
        try {
            ProfileSnapshot snapshot = model.database.getSnapshot(days);
            ContextInfo context = PortraitContextStore.load(model.context);
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            model.mainHandler.post(new TaskRunnable(model, token, snapshot, context, trace, days));
        } catch (Exception e) {
            model.onOperationFailed(token, "读取本地记录失败，请稍后重试", e);
        }
    }
}
