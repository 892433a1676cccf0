package unnamed;

/** A confirmed action of the analytics screen; kind 1 erases every local statistic and the portrait context. */
public final class ConfirmHandler implements Runnable {
    public final LogViewModel presenter;
    public final int kind;

    public ConfirmHandler(LogViewModel presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LogViewModel presenter = this.presenter;
        if (presenter.closed || kind != 1) {
            return;
        }
        long id = presenter.cancelPending();
        presenter.setLoading(true);
        presenter.statusText.setValue("正在清空本地分析");
        presenter.task = presenter.executor.submit(new CleanupTask(presenter, id, 0));
    }
}
