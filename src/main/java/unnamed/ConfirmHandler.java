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
        presenter.task = presenter.executor.submit(() -> {
            try {
                presenter.database.clearAll();
                PortraitContextStore.reset(presenter.context);
                presenter.mainHandler.post(() -> {
                    if (presenter.isCurrent(id)) {
                        presenter.setLoading(false);
                        presenter.errorText.setValue("");
                        presenter.pageSize.setValue("");
                        presenter.reload();
                        presenter.statusText.setValue("本地分析已清空");
                    }
                });
            } catch (Exception e) {
                presenter.onOperationFailed(id, "清空失败，请稍后重试", e);
            }
        });
    }
}
