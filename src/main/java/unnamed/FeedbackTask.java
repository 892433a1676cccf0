/*
 * Runnable whose kind picks one step of saving feedback text or usage-purpose text for a
 * LogViewModel. Kinds 1 and 2 perform the save while holding the PortraitContextStore cache
 * monitor, then post a kind 3 or kind 4 task with the same id to the main handler. Kinds 0, 3 and
 * 4 change view-model state only while isCurrent(id) still holds, so the results of a superseded
 * request are dropped.
 */
package unnamed;

import android.content.Context;

public final class FeedbackTask implements Runnable {
    public final int kind;
    public final LogViewModel owner;
    public final long requestId;
    public final String content;

    public FeedbackTask(LogViewModel owner, long requestId, String content, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
        this.content = content;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LogViewModel viewModel = this.owner;
                long id = this.requestId;
                String text = this.content;
                // Kind 0 finishes the request: it clears loading and the active request and shows
                // content as the status text.
                if (viewModel.isCurrent(id)) {
                    viewModel.setLoading(false);
                    viewModel.activeRequest = null;
                    viewModel.statusText.setValue(text);
                }
                return;
            }
            case 1: {
                LogViewModel viewModel = this.owner;
                String feedback = this.content;
                long id = this.requestId;
                try {
                    Context context = viewModel.context;
                    // Holding the cache monitor across load and save keeps a concurrent purpose
                    // save from overwriting the feedback, and the reverse.
                    synchronized (PortraitContextStore.cache) {
                        String purpose = PortraitContextStore.load(context).purpose;
                        // Validation runs before the save, so if it throws, the catch below
                        // reports the failure and nothing is stored.
                        PortraitContextStore.validateFeedback(feedback);
                        PortraitContextStore.save(context, new ContextInfo(purpose, feedback));
                    }
                    // The follow-up goes through mainHandler, so the view-model updates in kind 3
                    // run on that handler's thread.
                    viewModel.mainHandler.post(new FeedbackTask(viewModel, id, feedback, 3));
                } catch (Exception e) {
                    viewModel.onOperationFailed(id, "保存反馈失败", e);
                }
                return;
            }
            case 2: {
                LogViewModel viewModel = this.owner;
                String text = this.content;
                long id = this.requestId;
                try {
                    Context context = viewModel.context;
                    synchronized (PortraitContextStore.cache) {
                        // The normalized text is what gets stored, while the kind 4 follow-up puts
                        // the raw text into errorText.
                        String purpose = PortraitContextStore.normalizePurpose(text);
                        String feedback = PortraitContextStore.load(context).feedback;
                        PortraitContextStore.save(context, new ContextInfo(purpose, feedback));
                    }
                    viewModel.mainHandler.post(new FeedbackTask(viewModel, id, text, 4));
                } catch (Exception e) {
                    viewModel.onOperationFailed(id, "保存自述失败", e);
                }
                return;
            }
            case 3: {
                LogViewModel viewModel = this.owner;
                long id = this.requestId;
                String text = this.content;
                if (viewModel.isCurrent(id)) {
                    viewModel.pageSize.setValue(text);
                    viewModel.statusText.setValue("反馈已保存在本机");
                }
                return;
            }
            default: {
                LogViewModel viewModel = this.owner;
                long id = this.requestId;
                String text = this.content;
                if (viewModel.isCurrent(id)) {
                    viewModel.errorText.setValue(text);
                    viewModel.setLoading(false);
                    viewModel.statusText.setValue("使用目的已保存，请重新请求分析");
                }
                return;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor; only the order of content and requestId in
     * the parameter list differs.
     */
    public FeedbackTask(LogViewModel owner, String content, long requestId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.content = content;
        this.requestId = requestId;
    }
}
