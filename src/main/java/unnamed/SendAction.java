package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat screen's send button: sends the prompt with the pending attachments through the chat
 * client on the screen's job, then shows the new turns (the stored history when there is one)
 * and clears the prompt and the attachments; a failure goes to the error text.
 */
public final class SendAction implements Action {
    public final CancellableJob job;
    public final MutableState historyLoaded;
    public final MutableState prompt;
    public final MutableState attachments;
    public final MutableState busy;
    public final MutableState status;
    public final MutableState error;
    public final RequestController client;
    public final boolean contactMode;
    public final ModelConfig model;
    public final HistoryCache history;
    public final Activity activity;
    public final ComposeContext context;
    public final MutableState turns;

    public SendAction(CancellableJob job, MutableState historyLoaded, MutableState prompt, MutableState attachments, MutableState busy, MutableState status, MutableState error, RequestController client, boolean contactMode, ModelConfig model, HistoryCache history, Activity activity, ComposeContext context, MutableState turns) {
        this.job = job;
        this.historyLoaded = historyLoaded;
        this.prompt = prompt;
        this.attachments = attachments;
        this.busy = busy;
        this.status = status;
        this.error = error;
        this.client = client;
        this.contactMode = contactMode;
        this.model = model;
        this.history = history;
        this.activity = activity;
        this.context = context;
        this.turns = turns;
    }

    @Override
    public final Object invoke() {
        if (Boolean.TRUE.equals(busy.getValue())) {
            return Unit.INSTANCE;
        }
        if (!Boolean.TRUE.equals(historyLoaded.getValue())) {
            status.setValue("正在读取本地历史…");
            return Unit.INSTANCE;
        }
        String text = (String) prompt.getValue();
        String message = text == null ? "" : text.trim();
        List pending = (List) attachments.getValue();
        List files = pending == null ? Collections.emptyList() : new ArrayList(pending);
        if (message.isEmpty() && files.isEmpty()) {
            error.setValue("请输入消息或添加附件");
            return Unit.INSTANCE;
        }
        if (message.length() > 4000) {
            error.setValue("消息不能超过 4000 字符");
            return Unit.INSTANCE;
        }
        busy.setValue(Boolean.TRUE);
        error.setValue(null);
        status.setValue("正在发送…");
        job.submit(new AttachmentTask(files, client, contactMode, message, model, history, activity), value -> {
            busy.setValue(Boolean.FALSE);
            if (value == null) {
                status.setValue(null);
                error.setValue("附件无法发送");
                return Unit.INSTANCE;
            }
            AnalyticsSection result = (AnalyticsSection) value;
            List stored = (List) result.second;
            if (stored != null && !stored.isEmpty()) {
                turns.setValue(stored);
            } else {
                List shown = (List) turns.getValue();
                ArrayList next = shown == null ? new ArrayList() : new ArrayList(shown);
                next.add(result.first);
                turns.setValue(next);
            }
            prompt.setValue("");
            attachments.setValue(Collections.emptyList());
            status.setValue(null);
            return Unit.INSTANCE;
        }, failure -> {
            busy.setValue(Boolean.FALSE);
            status.setValue(null);
            error.setValue(AiChatHelper.describeError((Throwable) failure));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
