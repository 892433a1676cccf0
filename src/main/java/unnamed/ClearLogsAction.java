package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Confirms "clear logs": closes the confirmation, then clears the journal's memory, file and
 * counters on the journal thread (settings and the DEX scan cache are kept). The outcome text is
 * shown in status on the UI thread.
 */
public final class ClearLogsAction implements Action, Provider3 {
    public final MutableState visible;
    public final Activity activity;
    public final Object panel;
    public final MutableState status;
    public final Object holder;

    public ClearLogsAction(MutableState visible, Activity activity, Object panel, MutableState status, Object holder) {
        this.visible = visible;
        this.activity = activity;
        this.panel = panel;
        this.status = status;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        visible.setValue(Boolean.FALSE);
        status.setValue("正在清空日志…");
        Consumer show = value -> activity.runOnUiThread(() -> status.setValue(((LogUiAction) value).message));
        CallbackConsumer deliver = new CallbackConsumer(7, show);
        LogJournal journal = Analytics.JOURNAL;
        journal.offerOrRun(new LogStorageTask(journal, new CallbackConsumer(11, deliver), 1),
                () -> Analytics.deliver(deliver, new StatusMessage("日志控制队列已满，尚未清空", false, false)));
        return Unit.INSTANCE;
    }
}
